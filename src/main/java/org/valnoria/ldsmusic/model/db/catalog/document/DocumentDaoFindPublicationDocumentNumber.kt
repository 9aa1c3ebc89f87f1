package org.valnoria.ldsmusic.model.db.catalog.document
