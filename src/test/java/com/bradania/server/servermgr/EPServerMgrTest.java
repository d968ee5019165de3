package com.bradania.server.servermgr;

import org.junit.BeforeClass;

/**
 * Factories through rmi/EPSMAgent: ServerMgr started with no argument binds an EPServerMgr.
 */
public class EPServerMgrTest extends FactoryRegistration {
    @BeforeClass
    public static void startServerMgr() throws Exception {
        ServerMgr.main(new String[0]);
    }
}
