package com.bradania.db;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MSUtilTest
{
  @Test
  public void informixTrimConcatAndForUpdateBecomeSqlServer()
  {
    assertEquals("select LTRIM(RTRIM(a))+b from t WITH (UPDLOCK) where x=1",
        MSUtil.fixSQL("select trim(a)||b from t where x=1 for update"));
  }
}
