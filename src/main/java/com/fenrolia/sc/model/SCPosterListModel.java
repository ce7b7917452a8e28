/*
 * One poster in a list: a Long id, a title and a sample string, with no logic.
 */
package com.fenrolia.sc.model;

import java.io.Serializable;

/**
 * 海报
 */
public class SCPosterListModel implements Serializable {

    /**
     * Boxed Long, so a missing id stays null rather than 0.
     */
    private Long posterId;
    private String title;
    private String sample;

    public Long getPosterId() {
        return posterId;
    }

    public void setPosterId(Long posterId) {
        this.posterId = posterId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSample() {
        return sample;
    }

    public void setSample(String sample) {
        this.sample = sample;
    }
}
