package com.jph.takephoto.model;

import java.lang.reflect.Method;

/**
 * Replaces InvokeParam of the TakePhoto library (com.jph, not served by any registry).
 * One call on the TakePhoto proxy, as TakePhotoInvocationHandler hands it to the InvokeListener.
 */
public class InvokeParam {

    private Object proxy;
    private Method method;
    private Object[] args;

    public InvokeParam(Object proxy, Method method, Object[] args) {
        this.proxy = proxy;
        this.method = method;
        this.args = args;
    }

    public Object getProxy() {
        return proxy;
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }
}
