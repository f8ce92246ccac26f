/*
 * Wraps an array of OrderInfo; items stays null until assigned.
 */
package com.solvivio.api.model;

public class OrderHistoryInfo {
    public OrderInfo[] items;
}
