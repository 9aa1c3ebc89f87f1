-- Spanish catalog: one folder under LIBRARY holding two publications, three songs (the third with a video), two topics, two sources.
-- Media urls are relative to the stand-in's address, which the server prefixes at start; fileSize is set from the served file.
INSERT INTO metadata (`key`, `value`) VALUES ('catalogVersion', '1');
INSERT INTO CatalogFolder (id, title) VALUES ('music', 'Música');
INSERT INTO CatalogFolderItem (catalogFolderId, itemId, itemType, position, sectionTitle) VALUES
  ('LIBRARY', 'music', 'CATALOG_FOLDER', 0, NULL),
  ('music', 'spa-hymns', 'PUBLICATION', 0, NULL),
  ('music', 'spa-children', 'PUBLICATION', 1, NULL);
INSERT INTO Publication (id, indexType, abcPosition, abcSectionTitle, titleLong, titleShort, imageAssetId, imageRenditions) VALUES
  ('spa-hymns', 'NUMBER_TITLE', 1, 'H', 'Himnos para el hogar y la capilla', 'Himnos', 'cover', '8x8,media/images/cover.png'),
  ('spa-children', 'NUMBER_TITLE', 0, 'C', 'Canciones para los niños', 'Canciones infantiles', 'cover', '8x8,media/images/cover.png');
-- A song's alphabetical section title is its title: the song page and downloads read the title through it (DocumentDao.findDocumentTitle).
INSERT INTO Document (id, documentType, abcPosition, abcSectionTitle, abcIndexTitle, title, titleHtml, subtitle, contentHtml, firstLine, isFirstLineDifferent, isTextRestricted, imageAssetId, imageRenditions) VALUES
  ('spa-1', 'SONG', 0, 'Canción de la mañana', 'Canción de la mañana', 'Canción de la mañana', 'Canción de la mañana', NULL,
   '<html><head><link rel="stylesheet" href="style_sacred-music.css"></head><body><h1>Canción de la mañana</h1><div class="poetry"><p class="verse">Sale el sol y cantamos,<br>la luz lo llena todo.</p></div></body></html>',
   'Sale el sol y cantamos', 1, 0, NULL, NULL),
  ('spa-2', 'SONG', 1, 'Canción de la tarde', 'Canción de la tarde', 'Canción de la tarde', 'Canción de la tarde', NULL,
   '<html><head><link rel="stylesheet" href="style_sacred-music.css"></head><body><h1>Canción de la tarde</h1><div class="poetry"><p class="verse">Termina el día y descansamos<br>bajo el cielo de la tarde.</p></div></body></html>',
   'Termina el día y descansamos', 1, 0, NULL, NULL),
  ('spa-3', 'SONG', 2, 'Estrellitas', 'Estrellitas', 'Estrellitas', 'Estrellitas', NULL,
   '<html><head><link rel="stylesheet" href="style_sacred-music.css"></head><body><h1>Estrellitas</h1><div class="poetry"><p class="verse">Brillan las estrellitas<br>y hablan de luz y amor.</p></div><video poster="media/images/cover.png"><source type="video/mp4" src="media/video/song.mp4"></video></body></html>',
   'Brillan las estrellitas', 1, 0, NULL, NULL);
INSERT INTO DocumentFts (rowid, title, subtitle, firstLine, content) VALUES
  (1, 'Canción de la mañana', NULL, 'Sale el sol y cantamos', 'Sale el sol y cantamos, la luz lo llena todo.'),
  (2, 'Canción de la tarde', NULL, 'Termina el día y descansamos', 'Termina el día y descansamos bajo el cielo de la tarde.'),
  (3, 'Estrellitas', NULL, 'Brillan las estrellitas', 'Brillan las estrellitas y hablan de luz y amor.');
INSERT INTO PublicationDocument (publicationId, documentId, position, sectionTitle, indexTitle, number, publishedDate) VALUES
  ('spa-hymns', 'spa-1', 0, NULL, 'Canción de la mañana', '1', NULL),
  ('spa-hymns', 'spa-2', 1, NULL, 'Canción de la tarde', '2', NULL),
  ('spa-children', 'spa-3', 0, NULL, 'Estrellitas', '1', NULL);
INSERT INTO DocumentMedia (documentId, mediaType, isRestricted, assetId, url, lastModifiedDate, fileSize, duration, imageAssetId, imageRenditions) VALUES
  ('spa-1', 'AUDIO_VOCAL', 0, 'spa-1-vocal', 'media/audio/vocal.ogg', '2024-01-01T00:00:00Z', 0, NULL, NULL, NULL),
  ('spa-1', 'AUDIO_ACCOMPANIMENT', 0, 'spa-1-accompaniment', 'media/audio/accompaniment.ogg', '2024-01-01T00:00:00Z', 0, NULL, NULL, NULL),
  ('spa-1', 'MXL', 0, 'spa-1-mxl', 'media/mxl/song.mxl', '2024-01-01T00:00:00Z', 0, NULL, NULL, NULL),
  ('spa-1', 'PDF', 0, 'spa-1-pdf', 'media/pdf/song.pdf', '2024-01-01T00:00:00Z', 0, NULL, NULL, NULL),
  ('spa-1', 'MOBILE_PDF', 0, 'spa-1-mobile-pdf', 'media/pdf/song.pdf', '2024-01-01T00:00:00Z', 0, NULL, NULL, NULL),
  ('spa-2', 'AUDIO_VOCAL', 0, 'spa-2-vocal', 'media/audio/vocal.ogg', '2024-01-01T00:00:00Z', 0, NULL, NULL, NULL),
  ('spa-2', 'AUDIO_ACCOMPANIMENT', 0, 'spa-2-accompaniment', 'media/audio/accompaniment.ogg', '2024-01-01T00:00:00Z', 0, NULL, NULL, NULL),
  ('spa-3', 'AUDIO_VOCAL', 0, 'spa-3-vocal', 'media/audio/vocal.ogg', '2024-01-01T00:00:00Z', 0, NULL, NULL, NULL),
  ('spa-3', 'AUDIO_ACCOMPANIMENT', 0, 'spa-3-accompaniment', 'media/audio/accompaniment.ogg', '2024-01-01T00:00:00Z', 0, NULL, NULL, NULL),
  ('spa-3', 'VIDEO', 0, 'spa-3-video', 'media/video/song.mp4', '2024-01-01T00:00:00Z', 0, NULL, NULL, NULL);
INSERT INTO Topic (id, abcPosition, abcSectionTitle, name) VALUES
  ('spa-topic-day', 1, 'D', 'Día y noche'),
  ('spa-topic-praise', 0, 'A', 'Alabanza');
INSERT INTO DocumentTopic (documentId, topicId) VALUES
  ('spa-1', 'spa-topic-day'), ('spa-1', 'spa-topic-praise'), ('spa-2', 'spa-topic-day'), ('spa-3', 'spa-topic-praise');
INSERT INTO Source (id, sourceType, abcPosition, abcSectionTitle, name, nameHtml) VALUES
  ('src-text', 'PERSON', 0, 'A', 'Ada Writer', 'Ada Writer'),
  ('src-tune', 'PERSON', 1, 'C', 'Carl Tunesmith', 'Carl Tunesmith');
INSERT INTO DocumentSource (documentId, sourceId, relationshipType) VALUES
  ('spa-1', 'src-text', 'TEXT_AUTHOR'), ('spa-1', 'src-tune', 'TUNE_COMPOSER'),
  ('spa-2', 'src-text', 'TEXT_AUTHOR'), ('spa-2', 'src-tune', 'TUNE_COMPOSER'),
  ('spa-3', 'src-tune', 'TEXT_AUTHOR'), ('spa-3', 'src-tune', 'TUNE_COMPOSER');
