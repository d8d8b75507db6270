package com.quasavo.zxyjsc.shared.bean;

import java.util.ArrayList;
import java.util.List;

public class ScoreStat {
  public List<MemberRatio> memberRatio = new ArrayList<>();
  public ScoreUseConfig scoreUseCofig;
  public MemberScore memberScore;

  public static class ScoreUseConfig {
    /** below this order total (cents) no points can be used */
    public long minOrderMoney;
    /** percent of the order that points may pay */
    public long ratio;
  }

  public static class MemberScore {
    public long totalScore;
  }
}
