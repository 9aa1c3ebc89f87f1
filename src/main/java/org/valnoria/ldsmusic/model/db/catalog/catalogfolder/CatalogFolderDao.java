package org.valnoria.ldsmusic.model.db.catalog.catalogfolder;

import androidx.room.coroutines.FlowUtil$createFlow$$inlined$map$1;

/**
 * Both lookups take an id string and return flows instead of single values.
 */
public interface CatalogFolderDao {

    FlowUtil$createFlow$$inlined$map$1 findFolderItemTitle_Af67U58(String id);

    FlowUtil$createFlow$$inlined$map$1 findTitleFlow_p6kLuyQ(String id);
}
