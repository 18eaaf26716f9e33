/*
 * Streams 3D model data from an HTTP service into three SQLite-backed persistent caches, and feeds
 * the inherited database-layer pipeline from those caches. The data extent and map tile lists are
 * fetched synchronously by the caller. LOD trees, meshes and textures are instead submitted as
 * tasks to a shared download pool. Each finished download stores its bytes, clears the id from a
 * pending set under the object lock, and calls updateVisibleElements. refineDrawLists swaps nodes
 * whose data is not yet cached for available descendants or ancestors, then queues the missing ids
 * for download. setPersistentCachePath must be called before loadModels does any work.
 */
package com.renvinor.vectorlayers;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.google.protobuf.InvalidProtocolBufferException;
import com.renvinor.cache.NMLPersistentCache;
import com.renvinor.components.CullState;
import com.renvinor.components.Envelope;
import com.renvinor.components.MapPos;
import com.renvinor.geometry.NMLModel;
import com.renvinor.log.Log;
import com.renvinor.nmlpackage.NMLPackage;
import com.renvinor.projections.Projection;
import com.renvinor.style.StyleSet;
import com.renvinor.tasks.CancelableThreadPool;
import com.renvinor.utils.IntHashMap;
import com.renvinor.utils.LongArrayList;
import com.renvinor.utils.LongHashMap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Queue;
import java.util.zip.GZIPInputStream;

/**
 * NML model layer that is loading data from online NML service.
 */
public class NMLModelOnlineLayer extends NMLModelDbLayer {
	/**
	 * Maximum number of objects to be fetched in one single download request from server.
	 */
	private final static int MESH_FETCH_CHUNKSIZE = 16;
	/**
	 * Maximum texture ids per request; 20 missing textures become requests of 8, 8 and 4.
	 */
	private final static int TEXTURE_FETCH_CHUNKSIZE = 8;
	/**
	 * checkConnection compares this for exact equality, so a response header carrying extra
	 * parameters is rejected too.
	 */
	private final static String NML_HTTP_CONTENT_TYPE = "application/vnd.renvinor.nml";
	/**
	 * Stays null until setPersistentCachePath runs; loadModels refuses to load while it is null.
	 */
	private SQLiteDatabase persistentCacheDB;
	private final String baseUrl;
	/**
	 * Shared by every download task; fetchData cancels whatever is queued here before submitting
	 * new batches.
	 */
	private final CancelableThreadPool downloadPool = new CancelableThreadPool(1);
	
	/**
	 * Used as a set, with values always null: holds LOD tree ids whose download is pending. An id
	 * is removed on success or cancel, so a later pass can request it again.
	 */
	private final LongHashMap modelLODTreeDownloadSet = new LongHashMap();
	/**
	 * Holds gzip-compressed LOD tree blobs keyed by id; fetchModelLODTree decompresses them.
	 */
	private final NMLPersistentCache modelLODTreePersistentCache = new NMLPersistentCache(0);

	/**
	 * Mesh ids gathered by prefetchData during one refine pass; fetchData splits them into request
	 * batches and then clears the list.
	 */
	private final LongArrayList meshFetchList = new LongArrayList();
	/**
	 * Pending mesh ids, held from prefetchData until the bytes arrive or the batch is cancelled.
	 * This stops the same id being queued twice.
	 */
	private final LongHashMap meshDownloadSet = new LongHashMap();
	private final NMLPersistentCache meshPersistentCache = new NMLPersistentCache(0);

	/**
	 * Texture ids gathered during a refine pass, handled by fetchData the same way as
	 * meshFetchList.
	 */
	private final LongArrayList textureFetchList = new LongArrayList();
	/**
	 * Pending texture ids, kept under the same rules as meshDownloadSet.
	 */
	private final LongHashMap textureDownloadSet = new LongHashMap();
	private final NMLPersistentCache texturePersistentCache = new NMLPersistentCache(0);

	/**
	 * Constructs NML model layer
	 * 
	 * @param projection	layer projection
	 * @param baseUrl		URL for NMLModelService
	 * @param styleSet		style set used by the layer
	 */
	public NMLModelOnlineLayer(Projection projection, String baseUrl, StyleSet styleSet) {
		// The base layer gets no database; all data arrives through the fetch methods overridden
		// below.
		super(projection, (SQLiteDatabase) null, styleSet);
		this.baseUrl = baseUrl;
	}

	/**
	 * Helper method for cancelling a mesh fetching
	 */
	final synchronized void cancelMeshDownload(LongArrayList ids) {
		// Removing ids lets a later refine pass queue them again. Ids that already arrived were
		// removed when stored, so removing them again changes nothing.
		for (int i = 0; i < ids.size(); i++) {
			meshDownloadSet.remove(ids.get(i));
		}
	}

	/**
	 * Helper method for cancelling a texture fetching
	 */
	final synchronized void cancelTextureDownload(LongArrayList ids) {
		for (int i = 0; i < ids.size(); i++) {
			textureDownloadSet.remove(ids.get(i));
		}
	}

	/**
	 * Helper method for checking content type for downloads
	 */
	private boolean checkConnection(HttpURLConnection urlConnection) {
		// Is null when the response has no content-type header; that case is treated as a
		// rejection.
		String contentType = urlConnection.getContentType();
		if (contentType != null && contentType.equals(NML_HTTP_CONTENT_TYPE)) {
			return true;
		} else {
			Log.error("NMLModelOnlineLayer: illegal HTTP content type");
		}
		return false;
	}

	/**
	 * Helper method for reading a block of given size, growing the buffer as data arrives
	 */
	private static byte[] readBlock(DataInputStream dis, int size) throws IOException {
		// A negative length read from a corrupt stream is rejected before anything is allocated.
		if (size < 0) {
			throw new IOException("Invalid block size: " + size);
		}
		// The buffer is capped at 64 KiB, so a large declared size does not allocate memory up
		// front. For example, size 200000 is read in pieces of at most 65536 bytes.
		byte[] chunk = new byte[Math.min(size, 65536)];
		ByteArrayOutputStream bos = new ByteArrayOutputStream(chunk.length);
		int remaining = size;
		while (remaining > 0) {
			// read may return fewer bytes than requested, so the loop keeps subtracting n until
			// nothing remains. A size of 0 returns an empty array without reading.
			int n = dis.read(chunk, 0, Math.min(remaining, chunk.length));
			// The stream ended before the declared number of bytes arrived.
			if (n < 0) {
				throw new EOFException();
			}
			bos.write(chunk, 0, n);
			remaining -= n;
		}
		return bos.toByteArray();
	}
	
	/**
	 * Runs inside a download task and sends one request with the batch ids comma-joined, for
	 * example [5,9,12] becomes ids=5,9,12. The response is a sequence of records (long id, int
	 * length, bytes), ended by id -1. A rejected content type or any IO error cancels the whole
	 * batch.
	 */
	final void downloadMeshes(final LongArrayList ids) {
		StringBuilder idsStr = new StringBuilder();
		for (int i = 0; i < ids.size(); i++) {
			if (i > 0) {
				idsStr.append(",");
			}
			idsStr.append(Long.toString(ids.get(i)));
		}
	
		Uri.Builder uriBuilder = Uri.parse(baseUrl).buildUpon();
		uriBuilder.appendQueryParameter("q", "Meshes");
		uriBuilder.appendQueryParameter("ids", idsStr.toString());
		Log.debug("NMLModelOnlineLayer: fetchMeshes url " + uriBuilder.build().toString());

		// Create Http connection
		HttpURLConnection urlConnection = null;
		try {
			urlConnection = (HttpURLConnection) (new URL(uriBuilder.build().toString())).openConnection();
			if (checkConnection(urlConnection)) {
				DataInputStream dis = new DataInputStream(urlConnection.getInputStream());
				while (true) {
					long id = dis.readLong();
					if (id == -1) {
						break;
					}
					byte[] buf = readBlock(dis, dis.readInt());
					// Storing and un-pending happen together under the lock that refineDrawLists
					// and prefetchData also hold. That way a refine pass never sees an id that is
					// neither pending nor cached.
					synchronized (this) {
						meshPersistentCache.add(id, buf);
						meshDownloadSet.remove(id);
					}
				}
			} else {
				cancelMeshDownload(ids);
				return;
			}
		} catch (IOException e) {
			Log.error("NMLModelOnlineLayer: Failed to download meshes! " + e.getMessage());
			cancelMeshDownload(ids);
			return;
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}

		// Reached only after the whole response has been read; the cancel paths above return
		// before it.
		updateVisibleElements();
	}
	
	/**
	 * The response here is a single int length and blob, with no id prefix, because exactly one
	 * tree is requested.
	 */
	final void downloadModelLODTree(final long id) {
		Uri.Builder uriBuilder = Uri.parse(baseUrl).buildUpon();
		uriBuilder.appendQueryParameter("q", "ModelLODTree");
		uriBuilder.appendQueryParameter("id", Long.toString(id));
		Log.debug("NMLModelOnlineLayer: fetchModelLODTree url " + uriBuilder.build().toString());

		// Create Http connection
		HttpURLConnection urlConnection = null;
		try {
			urlConnection = (HttpURLConnection) (new URL(uriBuilder.build().toString())).openConnection();
			if (!checkConnection(urlConnection)) {
				cancelModelLODTreeDownload(id);
				return;
			}
			DataInputStream dis = new DataInputStream(urlConnection.getInputStream());
			byte[] buf = readBlock(dis, dis.readInt());
			synchronized (this) {
				modelLODTreePersistentCache.add(id, buf);
				modelLODTreeDownloadSet.remove(id);
			}
		} catch (IOException e) {
			Log.error("NMLModelOnlineLayer: Failed to download LOD tree! " + e.getMessage());
			cancelModelLODTreeDownload(id);
			return;
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		
		updateVisibleElements();
	}

	/**
	 * Same wire format and failure handling as downloadMeshes, but against the Textures query.
	 */
	final void downloadTextures(final LongArrayList ids) {
		StringBuilder idsStr = new StringBuilder();
		for (int i = 0; i < ids.size(); i++) {
			if (i > 0) {
				idsStr.append(",");
			}
			idsStr.append(Long.toString(ids.get(i)));
		}
	
		Uri.Builder uriBuilder = Uri.parse(baseUrl).buildUpon();
		uriBuilder.appendQueryParameter("q", "Textures");
		uriBuilder.appendQueryParameter("ids", idsStr.toString());
		Log.debug("NMLModelOnlineLayer: fetchTextures url " + uriBuilder.build().toString());

		// Create Http connection
		HttpURLConnection urlConnection = null;
		try {
			urlConnection = (HttpURLConnection) (new URL(uriBuilder.build().toString())).openConnection();
			if (!checkConnection(urlConnection)) {
				cancelTextureDownload(ids);
				return;
			}
			DataInputStream dis = new DataInputStream(urlConnection.getInputStream());
			while (true) {
				long id = dis.readLong();
				if (id == -1) {
					break;
				}
				byte[] buf = readBlock(dis, dis.readInt());
				synchronized (this) {
					texturePersistentCache.add(id, buf);
					textureDownloadSet.remove(id);
				}
			}
		} catch (IOException e) {
			Log.error("NMLModelOnlineLayer: Failed to download textures! " + e.getMessage());
			cancelTextureDownload(ids);
			return;
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		
		updateVisibleElements();
	}

	/**
	 * Helper method for fetching data.
	 * Cancels downloads and starts a limited amount of new downloads
	 */
	private void fetchData() {
		// Work queued by earlier passes is dropped first. The cancel methods of the tasks below
		// clear their ids from the pending sets, so ids that are still needed can be queued again.
		downloadPool.cancelAll();

		// Add mesh download tasks
		for (int i = 0; i < meshFetchList.size(); ) {
			// Batches hold up to 16 ids; 35 pending meshes become batches of 16, 16 and 3.
			int size = Math.min(meshFetchList.size() - i, MESH_FETCH_CHUNKSIZE);
			// Each batch gets its own list, captured by the task, so that cancel and run act on
			// the same ids.
			final LongArrayList ids = new LongArrayList(size);
			for (int j = 0; j < size; j++) {
				ids.add(meshFetchList.get(i + j));
			}
			i += size;
			downloadPool.execute(new DownloadTask() {
				@Override
				public void cancel() {
					cancelMeshDownload(ids);
				}

				@Override
				public void run() {
					downloadMeshes(ids);
				}
			});
		}
		// Ids stay in meshDownloadSet after this clear until their batch finishes or is cancelled.
		meshFetchList.clear();

		// Add texture download tasks
		for (int i = 0; i < textureFetchList.size(); ) {
			int size = Math.min(textureFetchList.size() - i, TEXTURE_FETCH_CHUNKSIZE);
			final LongArrayList ids = new LongArrayList(size);
			for (int j = 0; j < size; j++) {
				ids.add(textureFetchList.get(i + j));
			}
			i += size;
			downloadPool.execute(new DownloadTask() {
				@Override
				public void cancel() {
					cancelTextureDownload(ids);
				}

				@Override
				public void run() {
					downloadTextures(ids);
				}
			});
		}
		textureFetchList.clear();
	}

	/**
	 * Returns cached bytes, or null on a miss. A miss schedules one download unless one is already
	 * pending. The tree is then built on a later pass, after the download calls
	 * updateVisibleElements.
	 */
	private synchronized byte[] getCachedModelLODTree(MapTile mapTile) {
		final long modelLODTreeId = mapTile.modelLODTreeId;
		byte[] nmlModelLODTree = modelLODTreePersistentCache.get(modelLODTreeId);
		if (nmlModelLODTree == null) {
			if (!modelLODTreeDownloadSet.containsKey(modelLODTreeId)) {
				modelLODTreeDownloadSet.put(modelLODTreeId, null);
				
				downloadPool.execute(new DownloadTask() {
					@Override
					public void cancel() {
						cancelModelLODTreeDownload(modelLODTreeId);
					}

					@Override
					public void run() {
						downloadModelLODTree(modelLODTreeId);
					}
				});
			}
		}
		return nmlModelLODTree;
	}

	/**
	 * An id counts as available if it is already decoded in the inherited in-memory map or its
	 * bytes are in the persistent cache. Empty binding lists return true.
	 */
	private boolean isDataAvailable(List<MeshBinding> meshBindings, List<TextureBinding> textureBindings) {
		for (MeshBinding meshBinding : meshBindings) {
			long meshId = meshBinding.meshId;
			if (!meshMap.containsKey(meshId) && !meshPersistentCache.contains(meshId)) {
				return false;
			}
		}
		for (TextureBinding textureBinding : textureBindings) {
			long textureId = textureBinding.textureId;
			if (!textureMap.containsKey(textureId) && !texturePersistentCache.contains(textureId)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Queues each id that is not loaded, cached or pending. It marks the id pending at once, so an
	 * id shared by several nodes in one pass is fetched only once. It is called only from
	 * refineDrawLists, which holds the lock.
	 */
	private void prefetchData(List<MeshBinding> meshBindings, List<TextureBinding> textureBindings) {
		for (MeshBinding meshBinding : meshBindings) {
			long meshId = meshBinding.meshId;
			if (!meshMap.containsKey(meshId) && !meshPersistentCache.contains(meshId) && !meshDownloadSet.containsKey(meshId)) {
				meshDownloadSet.put(meshId, null);
				meshFetchList.add(meshId);
			}
		}
		for (TextureBinding textureBinding : textureBindings) {
			long textureId = textureBinding.textureId;
			if (!textureMap.containsKey(textureId) && !texturePersistentCache.contains(textureId) && !textureDownloadSet.containsKey(textureId)) {
				textureDownloadSet.put(textureId, null);
				textureFetchList.add(textureId);
			}
		}
	}

	protected synchronized void cancelModelLODTreeDownload(long modelLODTreeId) {
		modelLODTreeDownloadSet.remove(modelLODTreeId);
	}

	/**
	 * Returns null on a rejected response or an IO error, and when the server sends length 0.
	 * Otherwise the block is gzip data holding x0, y0, x1, y1, passed to Envelope in the order x0,
	 * x1, y0, y1.
	 */
	@Override
	protected Envelope fetchDataExtent() {
		Uri.Builder uriBuilder = Uri.parse(baseUrl).buildUpon();
		uriBuilder.appendQueryParameter("q", "DataExtent");
		Log.debug("NMLModelOnlineLayer: url " + uriBuilder.build().toString());
	
		// Create Http connection
		HttpURLConnection urlConnection = null;
		try {
			urlConnection = (HttpURLConnection) (new URL(uriBuilder.build().toString())).openConnection();
			if (checkConnection(urlConnection)) {
				DataInputStream dis = new DataInputStream(urlConnection.getInputStream());
				int size = dis.readInt();
				if (size != 0) {
					byte[] buf = readBlock(dis, size);
					DataInputStream zis = new DataInputStream(new GZIPInputStream(new ByteArrayInputStream(buf)));
					double x0 = zis.readDouble();
					double y0 = zis.readDouble();
					double x1 = zis.readDouble();
					double y1 = zis.readDouble();
					return new Envelope(x0, x1, y0, y1);
				}
			}
		} catch (IOException e) {
			Log.error("NMLModelOnlineLayer: Failed to fetch data extent! " + e.getMessage());
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return null;
	}

	/**
	 * Sends the bounds and the projection's bounds width. The reply is a gzip block of records
	 * (tile id, LOD tree id, x, y, z), ended by tile id -1. On an IO error, the tiles parsed
	 * before the failure are still returned.
	 */
	@Override
	protected List<MapTile> fetchMapTiles(MapPos mapBoundsMin, MapPos mapBoundsMax) {
		List<MapTile> mapTiles = new ArrayList<MapTile>();

		String x0 = Double.toString(mapBoundsMin.x);
		String y0 = Double.toString(mapBoundsMin.y);
		String x1 = Double.toString(mapBoundsMax.x);
		String y1 = Double.toString(mapBoundsMax.y);
		String widthMeters = Double.toString(projection.getBounds().getWidth());

		Uri.Builder uriBuilder = Uri.parse(baseUrl).buildUpon();
		uriBuilder.appendQueryParameter("q", "MapTiles");
		uriBuilder.appendQueryParameter("mapbounds_x0", x0);
		uriBuilder.appendQueryParameter("mapbounds_x1", x1);
		uriBuilder.appendQueryParameter("mapbounds_y0", y0);
		uriBuilder.appendQueryParameter("mapbounds_y1", y1);
		uriBuilder.appendQueryParameter("width", widthMeters);
		Log.debug("NMLModelOnlineLayer: url " + uriBuilder.build().toString());

		// Create Http connection
		HttpURLConnection urlConnection = null;
		try {
			urlConnection = (HttpURLConnection) (new URL(uriBuilder.build().toString())).openConnection();
			if (checkConnection(urlConnection)) {
				DataInputStream dis = new DataInputStream(urlConnection.getInputStream());
				int size = dis.readInt();
				byte[] buf = readBlock(dis, size);
				DataInputStream zis = new DataInputStream(new GZIPInputStream(new ByteArrayInputStream(buf)));
				while (true) {
					long mapTileId = zis.readLong();
					if (mapTileId == -1) {
						break;
					}
					long modelLODTreeId = zis.readLong();
					double localX = zis.readDouble();
					double localY = zis.readDouble();
					double localZ = zis.readDouble();
					MapPos localOrigin = new MapPos(localX, localY, localZ);
					mapTiles.add(new MapTile(mapTileId, localOrigin, modelLODTreeId));
				}
			}
		} catch (IOException e) {
			Log.error("NMLModelOnlineLayer: Failed to fetch map tile! " + e.getMessage());
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return mapTiles;
	}

	@Override
	protected synchronized LongHashMap fetchMeshes(LongArrayList meshIds) {
		LongHashMap meshMap = new LongHashMap();
		for (int i = 0; i < meshIds.size(); i++) {
			long id = meshIds.get(i);
			byte[] nmlMesh = meshPersistentCache.get(id);
			if (nmlMesh == null) {
				Log.error("NMLModelOnlineLayer: Missing compressed mesh!");
				continue;
			}
			ByteArrayInputStream bis = new ByteArrayInputStream(nmlMesh);
			try {
				NMLPackage.Mesh mesh = NMLPackage.Mesh.parseFrom(new GZIPInputStream(bis));
				meshMap.put(id, new NMLModel.Mesh(id, mesh));
			} catch (IOException  e) {
				Log.error("NMLModelOnlineLayer: Failed to load mesh! " + e.getMessage());
				break;
			}
		}
		return meshMap;
	}

	/**
	 * Returns null while the tree is not cached yet. The decompressed blob holds an int-length
	 * protobuf tree, followed by three sections that each end with index -1: proxies (index,
	 * folder, origin x, y, z), mesh bindings (index, material, mesh id) and texture bindings
	 * (index, source, id, repeat).
	 */
	@SuppressLint("UseSparseArrays")
	@Override
	protected ModelLODTree fetchModelLODTree(final MapTile mapTile) {
		// Load LOD model tree
		Map<Integer, NMLModel.Proxy> modelMap = new HashMap<Integer, NMLModel.Proxy>();
		IntHashMap meshBindingMap = new IntHashMap();
		IntHashMap textureBindingMap = new IntHashMap();
		ModelLODTree modelLODTree;
		try {
			byte[] nmlModelLODTree = getCachedModelLODTree(mapTile);
			if (nmlModelLODTree == null) {
				return null;
			}

			ByteArrayInputStream bis = new ByteArrayInputStream(nmlModelLODTree);
			DataInputStream zis = new DataInputStream(new GZIPInputStream(bis));

			// Load plain protocol buffers data
			int size = zis.readInt();
			// Reads from the decompressed stream, so size is the length of the uncompressed
			// protobuf.
			byte[] buf = readBlock(zis, size);
			NMLPackage.ModelLODTree nmlModelLODTree2;
			try {
				nmlModelLODTree2 = NMLPackage.ModelLODTree.parseFrom(buf);
			} catch (InvalidProtocolBufferException e) {
				Log.error("NMLModelOnlineLayer: Failed to load LOD tree! " + e.getMessage());
				return null;
			}

			// Proxy model references
			while (true) {
				int index = zis.readInt();
				if (index == -1) {
					break;
				}
				String filename = zis.readUTF();
				double localX = zis.readDouble();
				double localY = zis.readDouble();
				double localZ = zis.readDouble();
				MapPos localOrigin = new MapPos(localX, localY, localZ);
				Map<String, String> metaData = new HashMap<String, String>();
				metaData.put("folder", filename);
				// The folder name is stored in metadata under "folder" and is also what
				// createLabel receives.
				NMLModel.Proxy proxy = new NMLModel.Proxy(localOrigin, createLabel(metaData), styleSet, metaData);
				proxy.attachToLayer(this);
				modelMap.put(index, proxy);
			}
	
			// Mesh bindings
			while (true) {
				int index = zis.readInt();
				if (index == -1) {
					break;
				}
				String materialName = zis.readUTF();
				long meshId = zis.readLong();
				MeshBinding meshBinding = new MeshBinding(meshId, materialName, null);
				@SuppressWarnings("unchecked")
				List<MeshBinding> list = (List<MeshBinding>) meshBindingMap.get(index);
				if (list == null) {
					list = new ArrayList<MeshBinding>();
					meshBindingMap.put(index, list);
				}
				list.add(meshBinding);
			}
	
			// Texture bindings
			while (true) {
				int index = zis.readInt();
				if (index == -1) {
					break;
				}
				String textureSource = zis.readUTF();
				long textureId = zis.readLong();
				int textureRepeat = zis.readInt();
				TextureBinding textureBinding = new TextureBinding(textureId, textureRepeat, textureSource);
				@SuppressWarnings("unchecked")
				List<TextureBinding> list = (List<TextureBinding>) textureBindingMap.get(index);
				if (list == null) {
					list = new ArrayList<TextureBinding>();
					textureBindingMap.put(index, list);
				}
				list.add(textureBinding);
			}
			// The tree origin comes from the map tile position, not from the blob.
			modelLODTree = new ModelLODTree(this, mapTile.modelLODTreeId, mapTile.mapPos, projection, nmlModelLODTree2, meshBindingMap, textureBindingMap, modelMap);			
		} catch (IOException e) {
			Log.error("NMLModelOnlineLayer: Exception while fetching LOD tree! " + e.getMessage());
			modelLODTree = null;
		}
		return modelLODTree;
	}

	@Override
	protected synchronized LongHashMap fetchTextures(LongArrayList textureIds) {
		LongHashMap textureMap = new LongHashMap();
		for (int i = 0; i < textureIds.size(); i++) {
			long id = textureIds.get(i);
			byte[] nmlTexture = texturePersistentCache.get(id);
			if (nmlTexture == null) {
				Log.error("NMLModelOnlineLayer: Missing compressed texture!");
				continue;
			}
			ByteArrayInputStream bis = new ByteArrayInputStream(nmlTexture);
			try {
				NMLPackage.Texture texture = NMLPackage.Texture.parseFrom(new GZIPInputStream(bis));
				textureMap.put(id, new NMLModel.Texture(id, texture));
			} catch (IOException e) {
				Log.error("NMLModelOnlineLayer: Failed to load texture! " + e.getMessage());
				break;
			}
		}
		return textureMap;
	}

	/**
	 * The lock/unlock pair brackets the whole inherited load. The unlock sits in finally, so an
	 * exception cannot leave either cache locked.
	 */
	@Override
	protected synchronized void loadModels(CullState cullState) {
		// If persistent cache is not set, the layer is not working
		if (persistentCacheDB == null) {
			Log.error("NMLModelOnlineLayer: persistent cache file (or size) not set, this is REQUIRED for this layer!");
			return;
		}
		meshPersistentCache.lock();
		texturePersistentCache.lock();
		try {
			super.loadModels(cullState);
		} finally {
			meshPersistentCache.unlock();
			texturePersistentCache.unlock();			
		}
	}

	/**
	 * For each tree, a draw-list node with missing data is replaced by its nearest available
	 * descendants, or failing that by its nearest available ancestor. Any node whose ancestor is
	 * also drawn is then removed, and downloads start for the missing ids.
	 */
	@Override
	protected synchronized void refineDrawLists() {
		// Setup parent node queues, used for fast mesh availability lookup
		
		for (ModelLODTree modelLODTree : modelLODTreeMap.values()) {
			// Generate child node lists, maps from parent to list of its children
			HashMap<ModelLODTreeNode, ArrayList<ModelLODTreeNode>> parents = new HashMap<ModelLODTreeNode, ArrayList<ModelLODTreeNode>>();
			// Each node adds itself and every ancestor on its path not yet linked to the parent's
			// child list. These lists link a node to its direct children.
			for (ModelLODTreeNode node : modelLODTree.modelMap.keySet()) {
				// The walk stops once a link already exists, because every link above it was
				// recorded by an earlier walk. This keeps shared ancestors from being walked
				// again.
				ModelLODTreeNode current = node;
				while (current.parentNode != null) {
					ArrayList<ModelLODTreeNode> arr = parents.get(current.parentNode);
					if (arr == null) {
						arr = new ArrayList<ModelLODTreeNode>();
						parents.put(current.parentNode, arr);
					}
					if (arr.contains(current)) {
						break;
					}
					arr.add(current);

					current = current.parentNode;
				}
			}
			
			// Reused for every missing node; the inner loop always drains it.
			Queue<ModelLODTreeNode> queue = new LinkedList<ModelLODTreeNode>();
			ListIterator<ModelLODTreeNode> it = modelLODTree.drawList.listIterator();
			while (it.hasNext()) {
				ModelLODTreeNode node = it.next();
				
				// First pass - check if all nodes have valid data
				if (!isDataAvailable(node.meshBindings, node.textureBindings)) {
					// The missing node is removed before any replacement is inserted at the same
					// cursor position.
					it.remove();
					
					// If node has missing meshes, try children nodes
					int validChildren = 0;
					ArrayList<ModelLODTreeNode> arr = parents.get(node);
					if (arr != null) {
						// Breadth-first search over descendants, starting from the direct
						// children.
						queue.addAll(arr);
					}
						
					while (!queue.isEmpty()) {
						ModelLODTreeNode child = queue.poll();

						// Found valid child node. Since we recurse trough full tree, siblings are also covered
						if (isDataAvailable(child.meshBindings, child.textureBindings)) {
							// ListIterator.add inserts before the cursor, so next() never returns
							// the added child. A child that has data is not expanded further, so
							// each branch stops at its first available level.
							it.add(child);
							validChildren++;
						} else {
							// Invalid child node. Add its children to the queue
							arr = parents.get(child);
							if (arr != null) {
								queue.addAll(arr);
							}
						}
					}
					
					// If all nodes could not be replaced with children ones, travel up
					// Try to replace missing node with its first valid parent (saves from redraw of parents)
					if (validChildren <= 0) {
						// Climbs to the first ancestor that has data. Example: node D is missing,
						// its parent C is missing and C's parent B is available; node becomes C
						// and B is added.
						while (node.parentNode != null && !isDataAvailable(node.parentNode.meshBindings, node.parentNode.textureBindings)) {
							node = node.parentNode;
						}
						// When no ancestor is available, nothing is drawn for this branch. In both
						// cases, the prefetch below loads the topmost missing node on the climbed
						// path.
						if (node.parentNode != null) {
							it.add(node.parentNode);
						}

						// We reached top of the tree or found valid parent node -> bottom's parent nodes are not needed
						// Start loading bottom's data
						prefetchData(node.meshBindings, node.textureBindings);
					} else {
						// We found valid children nodes instead of invalid one -> just prefetch missing mesh/texture data
						prefetchData(node.meshBindings, node.textureBindings);
					}
				}
			}
		}
		
		// Second pass - remove node from draw list if any of its parents is in draw list
		for (ModelLODTree modelLODTree : modelLODTreeMap.values()) {
			// Built once before any removal, so it holds only nodes that were in the list at the
			// start of this pass; the checks do not depend on the order in which nodes are
			// removed.
			HashSet<ModelLODTreeNode> drawListSet = new HashSet<ModelLODTreeNode>(modelLODTree.drawList);
			ListIterator<ModelLODTreeNode> it = modelLODTree.drawList.listIterator();
			while (it.hasNext()) {
				ModelLODTreeNode node = it.next();
				ModelLODTreeNode current = node.parentNode;
				while (current != null) {
					if (drawListSet.contains(current)) {
						it.remove();
						break;
					}
					current = current.parentNode;
				}
			}
		}	
		
		// Go fetch data with improved lists
		fetchData();
	}

	/**
	 * Sets cache path to be used by the layer
	 * 
	 * @param databasePath	path to cache file
	 */
	public synchronized void setPersistentCachePath(String databasePath) {
		// Closes the previous database before the three caches are pointed at a new one.
		if (persistentCacheDB != null) {
			persistentCacheDB.close();
		}

		// Create cache directory
		File databaseFile = new File(databasePath);
		// mkdirs creates any missing directories and does nothing if they already exist.
		databaseFile.getParentFile().mkdirs();

		// Create single database file for all persistent data
		persistentCacheDB = SQLiteDatabase.openOrCreateDatabase(databasePath, null);
		// All three caches share one database file, each in its own table.
		modelLODTreePersistentCache.setDataStore(NMLSqliteDataStore.create(persistentCacheDB, "ModelLODTrees"));
		meshPersistentCache.setDataStore(NMLSqliteDataStore.create(persistentCacheDB, "Meshes"));
		texturePersistentCache.setDataStore(NMLSqliteDataStore.create(persistentCacheDB, "Textures"));
	}

	/**
	 * Sets maximum size of cache used by the layer
	 * 
	 * @param cacheSize	size of cache
	 */
	public synchronized void setPersistentCacheSize(int cacheSize) {
		// The budget is split 1:2:3 using integer division. cacheSize 600 gives 100, 200 and 300;
		// cacheSize 5 gives 0, 1 and 2.
		modelLODTreePersistentCache.setSize(1 * cacheSize / 6);
		meshPersistentCache.setSize(2 * cacheSize / 6);
		texturePersistentCache.setSize(3 * cacheSize / 6);
	}

}
