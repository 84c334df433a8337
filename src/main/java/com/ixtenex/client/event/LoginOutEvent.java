package com.ixtenex.client.event;

/**
 * Posted when the account is closed from the settings; the Me tab then reports it to the server.
 */
public class LoginOutEvent {
}
