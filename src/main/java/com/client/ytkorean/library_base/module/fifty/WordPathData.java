package com.client.ytkorean.library_base.module.fifty;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * Strokes of one written character: data holds one entry per stroke, in writing order, and each
 * stroke is a path of commands ("MoveTo", "LineTo", "QuadraticCurveTo") whose points are fractions
 * of the side of a square drawing area.
 */
public class WordPathData extends BaseData {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public List<GraphicsBean> graphics;

        public List<GraphicsBean> getGraphics() {
            return graphics;
        }

        /**
         * One path command: the end point x, y and, for QuadraticCurveTo, the control point cpx,
         * cpy.
         */
        public static class GraphicsBean {
            public String type;
            public double x;
            public double y;
            public double cpx;
            public double cpy;

            public String getType() {
                return type;
            }

            public double getX() {
                return x;
            }

            public double getY() {
                return y;
            }

            public double getCpx() {
                return cpx;
            }

            public double getCpy() {
                return cpy;
            }
        }
    }
}
