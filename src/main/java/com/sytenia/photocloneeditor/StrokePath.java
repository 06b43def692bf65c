/*
 * A Path that also records, as integer points, each point given to moveTo and lineTo, in call
 * order; start and end points are stored apart through setters and are not taken from the path.
 */
package com.sytenia.photocloneeditor;

import android.graphics.Path;
import android.graphics.Point;

import java.util.ArrayList;

public class StrokePath extends Path {
    private ArrayList<Point> points;
    private int last_x;
    private int last_y;
    private int first_x;
    private int first_y;

    StrokePath() {
        points = new ArrayList<Point>();
    }

    @Override
    public void moveTo(float x, float y) {
        super.moveTo(x, y);
        // The cast truncates toward zero, so 3.9 is stored as 3.
        points.add(new Point((int) x, (int) y));
    }

    @Override
    public void lineTo(float x, float y) {
        super.lineTo(x, y);
        points.add(new Point((int) x, (int) y));
    }

    @Override
    public void close() {
        super.close();
    }

    void setEndPoint(int last_x, int last_y) {
        this.last_x = last_x;
        this.last_y = last_y;
    }

    void setStartPoint(int x, int y) {
        this.first_x = x;
        this.first_y = y;
    }

    int getEndX() {
        return last_x;
    }

    int getEndY() {
        return last_y;
    }

    /**
     * Returns the live list, not a copy.
     */
    ArrayList<Point> getPoints() {
        return points;
    }

    int getStartX() {
        return first_x;
    }

    int getStartY() {
        return first_y;
    }
}
