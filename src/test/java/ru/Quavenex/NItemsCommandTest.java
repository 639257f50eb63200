package ru.Quavenex;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class NItemsCommandTest extends ServerTest {
    @Test
    void startEnablesThePlugin() {
        assertTrue(new java.io.File(root, "plugins/NItems/config.yml").isFile());
        assertEquals(16, server.getPluginManager().getListeners().size());
        assertNotNull(server.getPluginCommand("nitems").getExecutor());
    }
}
