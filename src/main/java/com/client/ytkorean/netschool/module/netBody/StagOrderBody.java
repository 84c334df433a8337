package com.client.ytkorean.netschool.module.netBody;

import java.util.List;

/**
 * Pays chosen instalments of an order: the order, the course, the project type and the ids of
 * the instalments.
 */
public class StagOrderBody {
    public String orderNumber;
    public int courseId;
    public int courseType;
    public List<Integer> phaseList;

    public StagOrderBody(String orderNumber, int courseId, int courseType, List<Integer> phaseList) {
        this.orderNumber = orderNumber;
        this.courseId = courseId;
        this.courseType = courseType;
        this.phaseList = phaseList;
    }
}
