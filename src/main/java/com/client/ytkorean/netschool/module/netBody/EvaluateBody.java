package com.client.ytkorean.netschool.module.netBody;

/**
 * A lesson's rating: the text, the lesson's id and the number of stars.
 */
public class EvaluateBody {
    public String content;
    public int lessonId;
    public int grade;

    public EvaluateBody(String content, int lessonId, int grade) {
        this.content = content;
        this.lessonId = lessonId;
        this.grade = grade;
    }
}
