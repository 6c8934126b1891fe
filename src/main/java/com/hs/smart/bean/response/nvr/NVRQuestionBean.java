package com.hs.smart.bean.response.nvr;

/**
 * Security question of an NVR: the one set now and the one to set.
 */
public class NVRQuestionBean {
    private String currentProblem;
    private String currentAnswer;
    private String newProblem;
    private String newAnswer;

    public String getCurrentProblem() {
        return currentProblem;
    }

    public String getCurrentAnswer() {
        return currentAnswer;
    }

    public String getNewProblem() {
        return newProblem;
    }

    public void setNewProblem(String newProblem) {
        this.newProblem = newProblem;
    }

    public String getNewAnswer() {
        return newAnswer;
    }

    public void setNewAnswer(String newAnswer) {
        this.newAnswer = newAnswer;
    }
}
