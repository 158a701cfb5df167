/*
 * Event holding an int type, two int arguments and an Object payload. The constructors chain, each
 * one adding a field, so any value not supplied keeps Java's default of 0 or null. For example,
 * new ResultEvent(5, 1) gives type 5, arg0 1, arg1 0 and a null object.
 */
package com.sdk.game.event;

public class ResultEvent {
    private int type;

    private int arg0;
    private int arg1;
    private Object object;

    public ResultEvent(int type) {
        setType(type);
    }

    public ResultEvent(int type, int arg0) {
        this(type);
        setArg0(arg0);
    }

    public ResultEvent(int type, int arg0, int arg1) {
        this(type, arg0);
        setArg1(arg1);
    }

    /**
     * Sets its fields directly instead of chaining, which leaves both ints at 0.
     */
    public ResultEvent(int type, Object object) {
        this.type = type;
        this.object = object;
    }

    public ResultEvent(int type, int arg0, Object object) {
        this(type, arg0);
        setObject(object);
    }
    public void setType(int type) {
        this.type = type;
    }

    public void setArg0(int arg0) {
        this.arg0 = arg0;
    }

    public void setArg1(int arg1) {
        this.arg1 = arg1;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public int getArg0() {
        return arg0;
    }
    public int getArg1() {
        return arg1;
    }
    public Object getObject() {
        return object;
    }

    public int getType() {
        return type;
    }
}
