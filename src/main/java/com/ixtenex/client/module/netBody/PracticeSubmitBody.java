/*
 * Carries an id, a score, a seconds count and a type as four ints for a practice submission.
 */
package com.ixtenex.client.module.netBody;

public class PracticeSubmitBody {
    public int id;
    public int score;
    public int second;
    public int type;

    /**
     * All four parameters are int, so passing them in the wrong order still compiles; the order is
     * id, score, second, type.
     */
    public PracticeSubmitBody(int id, int score, int second, int type) {
        this.id = id;
        this.score = score;
        this.second = second;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public int getScore() {
        return score;
    }

    public int getSecond() {
        return second;
    }

    public int getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setType(int type) {
        this.type = type;
    }
}
