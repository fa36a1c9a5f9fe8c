/*
 * The latest review shown on a private kitchen's detail page: nickname, time, content and grade,
 * all as strings.
 */
package com.db.db_person.bean;

/**
 * 私厨详情中的最新评价
 */
public class Cooking_CommentVoBean {
    private String nickName;
    private String commentTime;
    private String commentContent;
    /**
     * The grade is text, so it has to be parsed before any numeric use.
     */
    private String grade;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
}
