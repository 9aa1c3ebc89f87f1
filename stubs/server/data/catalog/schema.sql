-- Catalog schema, copied from the createAllTables SQL of src/main/java/org/valnoria/ldsmusic/model/db/catalog/CatalogDatabase_Impl.kt (version 1).
CREATE TABLE IF NOT EXISTS `CatalogFolder` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS `CatalogFolderItem` (`catalogFolderId` TEXT NOT NULL, `itemId` TEXT NOT NULL, `itemType` TEXT NOT NULL, `position` INTEGER NOT NULL, `sectionTitle` TEXT, PRIMARY KEY(`catalogFolderId`, `itemId`, `itemType`));
CREATE TABLE IF NOT EXISTS `Document` (`id` TEXT NOT NULL, `documentType` TEXT NOT NULL, `abcPosition` INTEGER NOT NULL, `abcSectionTitle` TEXT NOT NULL, `abcIndexTitle` TEXT NOT NULL, `title` TEXT NOT NULL, `titleHtml` TEXT NOT NULL, `subtitle` TEXT, `contentHtml` TEXT NOT NULL, `firstLine` TEXT, `isFirstLineDifferent` INTEGER NOT NULL, `isTextRestricted` INTEGER NOT NULL, `imageAssetId` TEXT, `imageRenditions` TEXT, PRIMARY KEY(`id`));
CREATE VIRTUAL TABLE IF NOT EXISTS `DocumentFts` USING FTS4(`title` TEXT, `subtitle` TEXT, `firstLine` TEXT, `content` TEXT);
CREATE TABLE IF NOT EXISTS `DocumentMedia` (`documentId` TEXT NOT NULL, `mediaType` TEXT NOT NULL, `isRestricted` INTEGER NOT NULL, `assetId` TEXT NOT NULL, `url` TEXT NOT NULL, `lastModifiedDate` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `duration` INTEGER, `imageAssetId` TEXT, `imageRenditions` TEXT, PRIMARY KEY(`documentId`, `mediaType`));
CREATE TABLE IF NOT EXISTS `DocumentSource` (`documentId` TEXT NOT NULL, `sourceId` TEXT NOT NULL, `relationshipType` TEXT NOT NULL, PRIMARY KEY(`documentId`, `sourceId`, `relationshipType`));
CREATE TABLE IF NOT EXISTS `DocumentTopic` (`documentId` TEXT NOT NULL, `topicId` TEXT NOT NULL, PRIMARY KEY(`documentId`, `topicId`));
CREATE TABLE IF NOT EXISTS `metadata` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`));
CREATE TABLE IF NOT EXISTS `Publication` (`id` TEXT NOT NULL, `indexType` TEXT NOT NULL, `abcPosition` INTEGER NOT NULL, `abcSectionTitle` TEXT NOT NULL, `titleLong` TEXT NOT NULL, `titleShort` TEXT NOT NULL, `imageAssetId` TEXT, `imageRenditions` TEXT, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS `PublicationDocument` (`publicationId` TEXT NOT NULL, `documentId` TEXT NOT NULL, `position` INTEGER NOT NULL, `sectionTitle` TEXT, `indexTitle` TEXT, `number` TEXT, `publishedDate` TEXT, PRIMARY KEY(`publicationId`, `documentId`));
CREATE TABLE IF NOT EXISTS `PublicationMedia` (`publicationId` TEXT NOT NULL, `mediaType` TEXT NOT NULL, `url` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, PRIMARY KEY(`publicationId`, `mediaType`));
CREATE TABLE IF NOT EXISTS `Source` (`id` TEXT NOT NULL, `sourceType` TEXT NOT NULL, `abcPosition` INTEGER NOT NULL, `abcSectionTitle` TEXT NOT NULL, `name` TEXT NOT NULL, `nameHtml` TEXT NOT NULL, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS `Topic` (`id` TEXT NOT NULL, `abcPosition` INTEGER NOT NULL, `abcSectionTitle` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT);
INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0add445568b7f4356b1e9b8d13b419ec');
