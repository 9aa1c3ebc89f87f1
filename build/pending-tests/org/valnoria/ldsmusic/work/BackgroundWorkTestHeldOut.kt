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
