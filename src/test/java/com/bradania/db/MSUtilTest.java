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
    // Without a WHERE the lock hint still follows a lone table; a join is left as it was.
    assertEquals("select a from t WITH (UPDLOCK) order by a", MSUtil.fixSQL("select a from t order by a for update"));
    assertEquals("select a from t1, t2", MSUtil.fixSQL("select a from t1, t2 for update"));
  }
}
