/*
 * One review of a private kitchen: reviewer nickname and photo, text, time and grade, all as
 * strings.
 */
package com.db.db_person.bean;

/**
 * 私厨评价
 */
public class CookingCommentBean {
    private String nickName;
    private String photoUrl;
    private String commentContent;
    /**
     * The time is text as received and is not parsed.
     */
    private String realCommentTime;
    /**
     * The grade is text, so it has to be parsed before it can drive a rating widget or be
     * compared.
     */
    private String grade;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getRealCommentTime() {
        return realCommentTime;
    }

    public void setRealCommentTime(String realCommentTime) {
        this.realCommentTime = realCommentTime;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
}
