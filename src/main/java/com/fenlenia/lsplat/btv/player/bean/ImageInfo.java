package com.fenlenia.lsplat.btv.player.bean;

/**
 * A snapshot request: the area of the view to grab (x, y, width, height) and the file to write.
 * The native layer sends it back with message 7524 once the file is written.
 */
public class ImageInfo {

    private String path;
    private String fileName;
    private int tag;
    private int playerId;
    private String currUser;
    private int width;
    private int height;
    private int x;
    private int y;

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * The full path of the image file.
     */
    public String getImgPath() {
        return path;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public void setCurrUser(String currUser) {
        this.currUser = currUser;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    @Override
    public String toString() {
        return "ImageInfo{path='" + path + "', fileName='" + fileName + "', tag=" + tag + ", playerId=" + playerId
                + ", currUser='" + currUser + "', " + width + "x" + height + " at " + x + "," + y + "}";
    }
}
