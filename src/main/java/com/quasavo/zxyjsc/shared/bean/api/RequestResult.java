package com.quasavo.zxyjsc.shared.bean.api;

/** The server's answer: code 0 = success, otherwise message says why. */
public class RequestResult<T> {
  public int code;
  public String message;
  public T data;
}
