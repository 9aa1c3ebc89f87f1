package org.valnoria.ldsmusic.ux

/*
 * Address patterns of the app's deep links, in the form of the library's and a folder's links
 * (MainViewModelExternalLambda1): the library, a folder, a publication and a song.
 */
const val LdsMusicUrlAny = "https://www.hymns.example/media/music?lang={lang}"
const val GetCatalogItemsUrl = "https://www.hymns.example/media/music/{catalogId}?lang={lang}"
const val GetSongListUrl = "https://www.hymns.example/media/music/publications/{publicationId}?lang={lang}"
const val GetSongsPagerUrl = "https://www.hymns.example/media/music/songs/{documentId}?lang={lang}"
