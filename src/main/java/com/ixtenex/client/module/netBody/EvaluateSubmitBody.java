package com.ixtenex.client.module.netBody;

/**
 * Request body of an evaluation result: the score (0-100) and the evaluation type (0 intonation,
 * 1 breath, 2 rhythm).
 */
public class EvaluateSubmitBody {
    public int score;
    public int type;

    public EvaluateSubmitBody(int score, int type) {
        this.score = score;
        this.type = type;
    }
}
