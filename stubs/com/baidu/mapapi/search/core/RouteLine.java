/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.core.RouteLine: a route, its legs, its
 * length in metres and its time in seconds.
 */
package com.baidu.mapapi.search.core;

import java.util.List;

public class RouteLine<T extends RouteStep> {

    protected RouteNode starting;
    protected RouteNode terminal;
    protected List<T> steps;
    protected int distance;
    protected int duration;
    protected String title;

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public List<T> getAllStep() {
        return steps;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public String getTitle() {
        return title;
    }

    public void setStarting(RouteNode starting) {
        this.starting = starting;
    }

    public void setTerminal(RouteNode terminal) {
        this.terminal = terminal;
    }

    public void setSteps(List<T> steps) {
        this.steps = steps;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
