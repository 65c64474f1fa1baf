/*
 * Holds one question's fields unchanged; nothing here checks or splits them.
 */
package com.app.cepsendika.model;

/**
 * One exam question: answers holds the four options separated by ';', correctAnswer is 1 to 4.
 */
public class QuizWrapper {
    private int id;
    private String question;
    private String answers;
    /**
     * A 1-based option index: with answers "a;b;c;d" and correctAnswer 3, the right option is "c",
     * the third part after splitting on ';'.
     */
    private int correctAnswer;
    private String aciklama;

    public QuizWrapper(int id, String question, String answers, int correctAnswer, String aciklama) {
        this.id = id;
        this.question = question;
        this.answers = answers;
        this.correctAnswer = correctAnswer;
        this.aciklama = aciklama;
    }

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswers() {
        return answers;
    }

    public int getCorrectAnswer() {
        return correctAnswer;
    }

    public String getAciklama() {
        return aciklama;
    }
}
