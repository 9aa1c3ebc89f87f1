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

    @Test
    fun aCatalogInstallDownloadsTheInitialContent() = runBlocking {
        // The remote-configured list names the English song's MusicXML (set once the in-app defaults are in)
        repeat(200) { if (remoteConfig.getString("initialContentDownloads") != "[]") Thread.sleep(20) }
        remoteConfig.firebaseRemoteConfig.setDefaultsAsync(
            mapOf("initialContentDownloads" to """["${server.baseUrl}/media/mxl/song.mxl"]"""),
        ).await()

        // A fresh catalog install schedules the initial content download
        assertTrue(assetsUtil.installOrUpdateCatalog("eng"))

        assertTrue(finish(InitialContentDownloaderWorker.UNIQUE_ONE_TIME_WORK_NAME))
        assertTrue(fileUtil.getContentMusicXmlFile("eng", "eng-1").toFile().isFile)
    }
