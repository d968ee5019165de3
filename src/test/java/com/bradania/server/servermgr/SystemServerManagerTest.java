package com.bradania.server.servermgr;

import org.junit.BeforeClass;

/**
 * Factories through rmi/SSMAgent: ServerMgr started with "SSM" binds a SystemServerManager.
 */
public class SystemServerManagerTest extends FactoryRegistration {
    @BeforeClass
    public static void startServerMgr() throws Exception {
        ServerMgr.main(new String[] {"SSM"});
    }
}
