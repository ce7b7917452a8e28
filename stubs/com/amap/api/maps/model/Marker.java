package com.amap.api.maps.model;

import android.graphics.Point;

/**
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps, whose renderer needs native libraries): a
 * marker on the map. A marker pinned to screen pixels stays there while the map moves.
 */
public class Marker {

    private final MarkerOptions options;
    private LatLng position;
    private Point pixelPosition;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.options = options;
        this.position = options.getPosition();
    }

    public void setPositionByPixels(int x, int y) {
        pixelPosition = new Point(x, y);
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        pixelPosition = null;
    }

    public LatLng getPosition() {
        return position;
    }

    public Point getPixelPosition() {
        return pixelPosition;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public MarkerOptions getOptions() {
        return options;
    }
}
