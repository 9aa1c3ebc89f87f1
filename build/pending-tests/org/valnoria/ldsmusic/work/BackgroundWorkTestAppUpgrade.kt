// A test method of BackgroundWorkTest (src/test/java/org/valnoria/ldsmusic/work), held out: see ../../../../README.md.
    @Test
    fun appUpgradeMovesTheCatalogOfARenamedLocaleAndRecordsTheVersion() = runBlocking {
        devicePreferenceDataSource.lastInstalledVersionCodePref.setValue(20000)
        fileUtil.getCatalogDatabaseFile("sqi").toFile().writeText("catalog")

        AppUpgrade(application, playlistRepository, settingsRepository, catalogDatabaseRepository, FileSystem.SYSTEM, fileUtil).upgradeApp()

        assertEquals("catalog", fileUtil.getCatalogDatabaseFile("alb").toFile().readText())
        assertFalse(fileUtil.getCatalogDatabaseFile("sqi").toFile().exists())
        assertEquals(BuildConfig.VERSION_CODE, devicePreferenceDataSource.lastInstalledVersionCodePref.flow.first { it != 20000 })
    }

    private object NoAnalytics : Analytics {
        override fun logEvent(name: String) {}
        override fun logEvent(name: String, params: MutableMap<Any?, Any?>) {}
        override fun logLastEvent(params: LinkedHashMap<Any?, Any?>) {}
        override fun logScreen(name: String) {}
    }
