package com.hs.smart.bean.response.nvr;

import java.util.ArrayList;
import java.util.List;

/**
 * Video encoding of one NVR channel: the encode type with the types offered, and one entry per
 * stream (streamNo 0 main, 1 sub).
 */
public class NVRVideoEncodeBean implements Cloneable {
    private String encodeType;
    private List<String> encodeTypeList;
    private List<StreamEncodeBean> streamEncode;

    public String getEncodeType() {
        return encodeType;
    }

    public void setEncodeType(String encodeType) {
        this.encodeType = encodeType;
    }

    public List<String> getEncodeTypeList() {
        return encodeTypeList;
    }

    public List<StreamEncodeBean> getStreamEncode() {
        return streamEncode;
    }

    public void setStreamEncode(List<StreamEncodeBean> streamEncode) {
        this.streamEncode = streamEncode;
    }

    /**
     * A working copy: the streams are copied too, so editing the copy leaves this object as it is.
     */
    @Override
    public NVRVideoEncodeBean clone() throws CloneNotSupportedException {
        NVRVideoEncodeBean copy = (NVRVideoEncodeBean) super.clone();
        if (streamEncode != null) {
            copy.streamEncode = new ArrayList<>(streamEncode.size());
            for (StreamEncodeBean stream : streamEncode) {
                copy.streamEncode.add(stream.clone());
            }
        }
        return copy;
    }

    /**
     * One stream: the resolution, frame rate (fps) and bit rate (Kbps) set now, each with the
     * values the camera offers.
     */
    public static class StreamEncodeBean implements Cloneable {
        private int streamNo;
        private String encodeResolution;
        private List<String> encodeResolutionList;
        private int encodeFrameRate;
        private List<Integer> encodeFrameRateList;
        private int encodeBiterate;
        private List<Integer> encodeBiterateList;

        public int getStreamNo() {
            return streamNo;
        }

        public String getEncodeResolution() {
            return encodeResolution;
        }

        public void setEncodeResolution(String encodeResolution) {
            this.encodeResolution = encodeResolution;
        }

        public List<String> getEncodeResolutionList() {
            return encodeResolutionList;
        }

        public int getEncodeFrameRate() {
            return encodeFrameRate;
        }

        public void setEncodeFrameRate(int encodeFrameRate) {
            this.encodeFrameRate = encodeFrameRate;
        }

        public List<Integer> getEncodeFrameRateList() {
            return encodeFrameRateList;
        }

        public int getEncodeBiterate() {
            return encodeBiterate;
        }

        public void setEncodeBiterate(int encodeBiterate) {
            this.encodeBiterate = encodeBiterate;
        }

        public List<Integer> getEncodeBiterateList() {
            return encodeBiterateList;
        }

        @Override
        protected StreamEncodeBean clone() throws CloneNotSupportedException {
            return (StreamEncodeBean) super.clone();
        }
    }
}
