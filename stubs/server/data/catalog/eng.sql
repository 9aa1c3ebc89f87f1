-- English catalog: one folder under LIBRARY holding two publications, three songs (the third with a video), two topics, two sources.
-- Media urls are relative to the stand-in's address, which the server prefixes at start; fileSize is set from the served file.
INSERT INTO metadata (`key`, `value`) VALUES ('catalogVersion', '1');
INSERT INTO CatalogFolder (id, title) VALUES ('music', 'Music');
INSERT INTO CatalogFolderItem (catalogFolderId, itemId, itemType, position, sectionTitle) VALUES
  ('LIBRARY', 'music', 'CATALOG_FOLDER', 0, NULL),
  ('music', 'eng-hymns', 'PUBLICATION', 0, NULL),
  ('music', 'eng-children', 'PUBLICATION', 1, NULL);
INSERT INTO Publication (id, indexType, abcPosition, abcSectionTitle, titleLong, titleShort, imageAssetId, imageRenditions) VALUES
  ('eng-hymns', 'NUMBER_TITLE', 1, 'H', 'Hymns for Home and Chapel', 'Hymns', 'cover', '8x8,media/images/cover.png'),
  ('eng-children', 'NUMBER_TITLE', 0, 'C', 'Songs for Children', 'Children''s Songs', 'cover', '8x8,media/images/cover.png');
-- A song's alphabetical section title is its title: the song page and downloads read the title through it (DocumentDao.findDocumentTitle).
INSERT INTO Document (id, documentType, abcPosition, abcSectionTitle, abcIndexTitle, title, titleHtml, subtitle, contentHtml, firstLine, isFirstLineDifferent, isTextRestricted, imageAssetId, imageRenditions) VALUES
  ('eng-1', 'SONG', 1, 'Morning Song', 'Morning Song', 'Morning Song', 'Morning Song', NULL,
   '<html><head><link rel="stylesheet" href="style_sacred-music.css"></head><body><h1>Morning Song</h1><div class="poetry"><p class="verse">The sun comes up, we sing,<br>and light fills everything.</p></div></body></html>',
   'The sun comes up, we sing', 1, 0, NULL, NULL),
  ('eng-2', 'SONG', 0, 'Evening Song', 'Evening Song', 'Evening Song', 'Evening Song', NULL,
   '<html><head><link rel="stylesheet" href="style_sacred-music.css"></head><body><h1>Evening Song</h1><div class="poetry"><p class="verse">The day is done, we rest,<br>the evening sky is blessed.</p></div></body></html>',
   'The day is done, we rest', 1, 0, NULL, NULL),
  ('eng-3', 'SONG', 2, 'Small Stars', 'Small Stars', 'Small Stars', 'Small Stars', NULL,
   '<html><head><link rel="stylesheet" href="style_sacred-music.css"></head><body><h1>Small Stars</h1><div class="poetry"><p class="verse">Small stars shine high above,<br>they tell of light and love.</p></div><video poster="media/images/cover.png"><source type="video/mp4" src="media/video/song.mp4"></video></body></html>',
   'Small stars shine high above', 1, 0, NULL, NULL);
INSERT INTO DocumentFts (rowid, title, subtitle, firstLine, content) VALUES
  (1, 'Morning Song', NULL, 'The sun comes up, we sing', 'The sun comes up, we sing, and light fills everything.'),
  (2, 'Evening Song', NULL, 'The day is done, we rest', 'The day is done, we rest, the evening sky is blessed.'),
  (3, 'Small Stars', NULL, 'Small stars shine high above', 'Small stars shine high above, they tell of light and love.');
INSERT INTO PublicationDocument (publicationId, documentId, position, sectionTitle, indexTitle, number, publishedDate) VALUES
  ('eng-hymns', 'eng-1', 0, NULL, 'Morning Song', '1', NULL),
  ('eng-hymns', 'eng-2', 1, NULL, 'Evening Song', '2', NULL),
  ('eng-children', 'eng-3', 0, NULL, 'Small Stars', '1', NULL);
INSERT INTO DocumentMedia (documentId, mediaType, isRestricted, assetId, url, lastModifiedDate, fileSize, duration, imageAssetId, imageRenditions) VALUES
  ('eng-1', 'AUDIO_VOCAL', 0, 'eng-1-vocal', 'media/audio/vocal.ogg', '2024-01-01T00:00:00Z', 0, NULL, NULL, NULL),
  ('eng-1', 'AUDIO_ACCOMPANIMENT', 0, 'eng-1-accompaniment', 'media/audio/accompaniment.ogg', '2024-01-01T00:00:00Z', 0, NULL, NULL, NULL),
  ('eng-1', 'MXL', 0, 'eng-1-mxl', 'media/mxl/song.mxl', '2024-01-01T00:00:00Z', 0, NULL, NULL, NULL),
  ('eng-1', 'PDF', 0, 'eng-1-pdf', 'media/pdf/song.pdf', '2024-01-01T00:00:00Z', 0, NULL, NULL, NULL),
  ('eng-1', 'MOBILE_PDF', 0, 'eng-1-mobile-pdf', 'media/pdf/song.pdf', '2024-01-01T00:00:00Z', 0, NULL, NULL, NULL),
  ('eng-2', 'AUDIO_VOCAL', 0, 'eng-2-vocal', 'media/audio/vocal.ogg', '2024-01-01T00:00:00Z', 0, NULL, NULL, NULL),
  ('eng-2', 'AUDIO_ACCOMPANIMENT', 0, 'eng-2-accompaniment', 'media/audio/accompaniment.ogg', '2024-01-01T00:00:00Z', 0, NULL, NULL, NULL),
  ('eng-2', 'MXL', 0, 'eng-2-mxl', 'media/mxl/song.mxl', '2024-01-01T00:00:00Z', 0, NULL, NULL, NULL),
  ('eng-3', 'AUDIO_VOCAL', 0, 'eng-3-vocal', 'media/audio/vocal.ogg', '2024-01-01T00:00:00Z', 0, NULL, NULL, NULL),
  ('eng-3', 'AUDIO_ACCOMPANIMENT', 0, 'eng-3-accompaniment', 'media/audio/accompaniment.ogg', '2024-01-01T00:00:00Z', 0, NULL, NULL, NULL),
  ('eng-3', 'VIDEO', 0, 'eng-3-video', 'media/video/song.mp4', '2024-01-01T00:00:00Z', 0, NULL, NULL, NULL);
INSERT INTO Topic (id, abcPosition, abcSectionTitle, name) VALUES
  ('eng-topic-day', 0, 'D', 'Day and Night'),
  ('eng-topic-praise', 1, 'P', 'Praise');
INSERT INTO DocumentTopic (documentId, topicId) VALUES
  ('eng-1', 'eng-topic-day'), ('eng-1', 'eng-topic-praise'), ('eng-2', 'eng-topic-day'), ('eng-3', 'eng-topic-praise');
INSERT INTO Source (id, sourceType, abcPosition, abcSectionTitle, name, nameHtml) VALUES
  ('src-text', 'PERSON', 0, 'A', 'Ada Writer', 'Ada Writer'),
  ('src-tune', 'PERSON', 1, 'C', 'Carl Tunesmith', 'Carl Tunesmith');
INSERT INTO DocumentSource (documentId, sourceId, relationshipType) VALUES
  ('eng-1', 'src-text', 'TEXT_AUTHOR'), ('eng-1', 'src-tune', 'TUNE_COMPOSER'),
  ('eng-2', 'src-text', 'TEXT_AUTHOR'), ('eng-2', 'src-tune', 'TUNE_COMPOSER'),
  ('eng-3', 'src-tune', 'TEXT_AUTHOR'), ('eng-3', 'src-tune', 'TUNE_COMPOSER');
