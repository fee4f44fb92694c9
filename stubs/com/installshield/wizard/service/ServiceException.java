/* Stand-in for the installer framework's ServiceException: a service failure and the object that caused it. */
package com.installshield.wizard.service;

public class ServiceException extends Exception {
    private final Object data;

    public ServiceException(String message, Object data) {
        super(message);
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
