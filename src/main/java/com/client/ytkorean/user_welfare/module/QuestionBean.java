/*
 * Gson fills these fields from a JSON reply by their @SerializedName keys: msg becomes message,
 * and data becomes a DataBean holding one question. A key missing from the JSON leaves its field
 * at the Java default, null or 0.
 */
package com.client.ytkorean.user_welfare.module;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The next welfare question. type 1 allows several options, any other type one.
 */
public class QuestionBean {

    @SerializedName("msg")
    public String message;
    @SerializedName("data")
    public DataBean data;

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("id")
        public int id;
        @SerializedName("question")
        public String question;
        @SerializedName("image")
        public String image;
        @SerializedName("type")
        public int type;
        /**
         * Null when the reply has no options key; getOptions returns this same list, not a copy.
         */
        @SerializedName("options")
        public List<String> options;

        public int getId() {
            return id;
        }

        public String getQuestion() {
            return question;
        }

        public String getImage() {
            return image;
        }

        public int getType() {
            return type;
        }

        public List<String> getOptions() {
            return options;
        }
    }
}
