package com.bradania.scrollable;

import com.bradania.data.scrollable.ScrollableParamsAdapter;
import com.bradania.db.EPConnection;
import com.bradania.rmi.EPJDBCInterface;

/**
 * Interface for objects providing access to scrollable object data.
 *
 */
public interface ScrollableSourceInterface {

  /**
   * Retrieves model information for scrollable objects.
   * @param ep emitter used for query
   * @param scParams parameters
   * @return integer describing model--see ScrollableUtil
   * @throws Exception
   */
  public int getScrollModel(EPJDBCInterface ep, ScrollableParamsAdapter scParams) throws Exception;

  /**
   * Retrieves data access information for scrollable objects.
   * @param econn connection to server
   * @param scData metadata describing relation
   * @return object describing data
   * @throws Exception
   */
  public ScrollableParamsAdapter getScrollableParams(EPConnection econn, ScrollableParamsAdapter scData) throws Exception;

  /**
   * Closes source and releases resources.
   */
  public void clear();

}
