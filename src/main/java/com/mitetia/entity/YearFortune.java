/*
 * Stores one yearly fortune reading as a Serializable object and as a row of the xUtils table
 * yearfortune. It holds a name, an overview title and text, and career, love and wealth texts.
 * Values pass through the accessors unchanged.
 */
package com.mitetia.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "yearfortune")
public class YearFortune implements Serializable {
    /**
     * Not autoGen, so the caller picks the id; saving two objects with the same id targets the
     * same row key.
     */
    @Column(isId = true, name = "id")
    private int id;
    @Column(name = "name")
    private String name;
    @Column(name = "overViewTitle")
    private String overViewTitle;
    @Column(name = "overViewContent")
    private String overViewContent;
    @Column(name = "career")
    private String career;
    @Column(name = "love")
    private String love;
    @Column(name = "wealth")
    private String wealth;

    public String getCareer() {
        return career;
    }

    public int getId() {
        return id;
    }

    public String getLove() {
        return love;
    }

    public String getName() {
        return name;
    }

    public String getOverViewContent() {
        return overViewContent;
    }

    public String getOverViewTitle() {
        return overViewTitle;
    }

    public String getWealth() {
        return wealth;
    }

    public void setCareer(String career) {
        this.career = career;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLove(String love) {
        this.love = love;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOverViewContent(String overViewContent) {
        this.overViewContent = overViewContent;
    }

    public void setOverViewTitle(String overViewTitle) {
        this.overViewTitle = overViewTitle;
    }

    public void setWealth(String wealth) {
        this.wealth = wealth;
    }

    @Override
    public String toString() {
        // Prints every field, with id unquoted and the six texts in single quotes. Long overview
        // or section texts appear in full, so logged lines can be long.
        return "YearFortune{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", overViewTitle='" + overViewTitle + '\'' +
                ", overViewContent='" + overViewContent + '\'' +
                ", career='" + career + '\'' +
                ", love='" + love + '\'' +
                ", wealth='" + wealth + '\'' +
                '}';
    }
}
