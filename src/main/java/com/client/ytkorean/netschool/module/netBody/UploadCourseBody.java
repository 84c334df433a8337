package com.client.ytkorean.netschool.module.netBody;

import java.util.List;

/**
 * Books one-to-one lessons: the teacher's user id, the subject's name and the ids of the chosen
 * time slots.
 */
public class UploadCourseBody {
    public int teacherId;
    public String subject;
    public List<Integer> ids;

    public UploadCourseBody(int teacherId, String subject, List<Integer> ids) {
        this.teacherId = teacherId;
        this.subject = subject;
        this.ids = ids;
    }
}
