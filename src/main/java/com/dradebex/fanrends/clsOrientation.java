/*
 * Carries the configured orientation, the rotation and the three gravity components. All are
 * written only through setters and default to zero.
 */
package com.dradebex.fanrends;

/**
 * 屏幕方向与重力传感器数据
 */
public class clsOrientation {
    private int dvo = 0;// 配置方向
    private int rtn = 0;// 旋转角度
    private float x = 0;// 重力 X
    private float y = 0;// 重力 Y
    private float z = 0;// 重力 Z

    public void setDvo(int dvo) {
        this.dvo = dvo;
    }

    public void setRtn(int rtn) {
        this.rtn = rtn;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setZ(float z) {
        this.z = z;
    }
}
