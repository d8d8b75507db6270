/*
 * Holds one product review: the reviewer's nickname, the text, the chosen properties as one
 * string, the creation date and the images.
 */
package com.quasavo.zxyjsc.shared.bean;

import java.util.ArrayList;
import java.util.List;

public class ProductComment {
  public String nickName;
  public String content;
  public String properties;
  public String createDate;
  public List<String> images = new ArrayList<>();
}
