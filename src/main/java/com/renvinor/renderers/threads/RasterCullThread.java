/*
 * Runs a low-priority background thread that, on each scheduled pass, works out which raster tiles
 * are visible and what each visible raster layer should draw for them. A pass calls init, which
 * groups layers by a tile generator shared per projection and zoom range, then
 * calculateVisibleTiles, then calculateTilesTextures, which uses cached textures, falls back to a
 * parent or child texture, and starts fetches for missing tiles. Draw data from the previous pass
 * is kept in oldTileDrawDataMap so unchanged tiles reuse it. Scheduling, start, stop and join work
 * through cullTime and started as in the billboard cull thread.
 */
package com.renvinor.renderers.threads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.renvinor.cache.CompressedMemoryCache;
import com.renvinor.cache.PersistentCache;
import com.renvinor.cache.TextureMemoryCache;
import com.renvinor.components.CameraState;
import com.renvinor.components.Components;
import com.renvinor.components.Components.RetrievingTileSet;
import com.renvinor.components.Options;
import com.renvinor.layers.Layers;
import com.renvinor.log.Log;
import com.renvinor.projections.Projection;
import com.renvinor.rasterlayers.RasterLayer;
import com.renvinor.rasterlayers.RasterLayer.TileDrawData;
import com.renvinor.renderers.MapRenderer;
import com.renvinor.renderers.components.MapTileQuadTreeNode;
import com.renvinor.renderers.components.TexCoordsQuadTreeNode;
import com.renvinor.renderers.rendersurfaces.RenderSurface;
import com.renvinor.renderers.utils.RasterTileGenerator;
import com.renvinor.tasks.CacheFetchTileTask;
import com.renvinor.tasks.CancelableThreadPool;
import com.renvinor.utils.IntArrayList;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.PriorityQueue;
import java.util.Queue;

public class RasterCullThread extends Thread {
	
	/**
	 * Orders tiles by ascending distance, so the nearest tiles are polled first.
	 */
	private static final Comparator TILE_DISTANCE_COMPARATOR = new Comparator<MapTileQuadTreeNode>() {
		@Override
		public int compare(MapTileQuadTreeNode n1, MapTileQuadTreeNode n2) {
			return Float.compare(n1.distance, n2.distance);
		}
	}; 
	
	private volatile boolean stop;
	/**
	 * Node types gathered while findParentTexture climbs the tree. Each parent search must start
	 * with this buffer empty.
	 */
	private IntArrayList texCoordNodeTypeBuffer = new IntArrayList();

	/**
	 * Draw data of the previous pass keyed by tile node; newTileDrawDataMap collects this pass's
	 * data and the two are swapped after each pass.
	 */
	private HashMap oldTileDrawDataMap = new HashMap();
	private HashMap newTileDrawDataMap = new HashMap();
	
	/**
	 * Earliest time in milliseconds for the next pass; Long.MAX_VALUE means no pass is pending.
	 */
	private volatile long cullTime = Long.MAX_VALUE;
	private volatile boolean started;
	
	private MapRenderer mapRenderer; 
	private CameraState camera;
	private RenderSurface renderSurface;

	private TexCoordsQuadTreeNode rootTexCoords = new TexCoordsQuadTreeNode();

	private TextureMemoryCache textureMemoryCache; 
	private CompressedMemoryCache compressedMemoryCache; 
	private PersistentCache persistentCache;
	private CancelableThreadPool generalTaskPool;
	private RetrievingTileSet retrievingTiles;
	private Layers layers;
	private Options options;
	
	/**
	 * Tile generator for each TileGeneratorKey, rebuilt by init on each pass.
	 */
	private Map projectionGeneratorMap = new HashMap(); 
	/**
	 * Raster layers that share each tile generator. Tiles of a generator missing here are skipped.
	 */
	private Map tileGeneratorLayerMap = new HashMap();
	/**
	 * Layers hidden or out of zoom range in this pass; they are given empty tile lists.
	 */
	private List invisibleLayers = new ArrayList();
	
	public RasterCullThread(final MapRenderer mapRenderer, final Components components) {
		this.mapRenderer = mapRenderer;
		this.textureMemoryCache = components.textureMemoryCache;
		this.compressedMemoryCache = components.compressedMemoryCache;
		this.persistentCache = components.persistentCache;
		this.generalTaskPool = components.rasterTaskPool;
		this.retrievingTiles = components.retrievingTiles;
		this.layers = components.layers;
		this.options = components.options;

		this.setPriority(MIN_PRIORITY);
		this.start();
	}

	/**
	 * Cancels earlier fetch tasks before issuing new ones, so only tiles from the current view are
	 * fetched.
	 */
	private void calculateTilesTextures(final List visibleTiles) {
		// Cancel all existing tile fetch tasks
		generalTaskPool.cancelAll();
		
		Map layerTileMap = new HashMap();
		
		// Initialize the tile textures/projections by finding them from memory cache or 
		// creating a fetch task for not yet available ones.
		for (Iterator it1 = visibleTiles.iterator(); it1.hasNext();) {
			MapTileQuadTreeNode mapTileNode = (MapTileQuadTreeNode) it1.next();
			RasterTileGenerator generator = mapTileNode.tileGenerator;
			
			List generatorLayers = (List) tileGeneratorLayerMap.get(generator);
			if (generatorLayers == null) {
				continue;
			}
			
			// Put tile to matching layers 
			for (Iterator it2 = generatorLayers.iterator(); it2.hasNext();) {
				RasterLayer rasterLayer = (RasterLayer) it2.next();
				
				List layerTiles = (List) layerTileMap.get(rasterLayer);
				if (layerTiles == null) {
					layerTiles = new ArrayList(visibleTiles.size() + 1);
					layerTileMap.put(rasterLayer, layerTiles);
				}
				// Try to find the exact correspondence of the specified tile
				long tileIdOffset = rasterLayer.getTileIdOffset();
				// Layers that share a generator are told apart by adding each layer's offset to
				// the node id.
				long fullTileId = tileIdOffset + mapTileNode.id;
				Object compressedImage;
				if (textureMemoryCache.contains(fullTileId)) {
					layerTiles.add(createTileDrawData(fullTileId, mapTileNode, rootTexCoords));
					continue;
				}

				// Find the nearest parent tile texture and make a texCoords for it
				texCoordNodeTypeBuffer.clear();
				// The search uses the parent links, so parents may be nulled only after this loop.
				if (findParentTexture(mapTileNode, mapTileNode, mapTileNode.zoom, tileIdOffset, layerTiles) == false) {
					// Find all children tile textures and make texCoords for them
					if (!findChildTextures(mapTileNode, tileIdOffset, layerTiles)) {
						// Couldn't find parent or children tile textures, use empty texture
						layerTiles.add(createTileDrawData(fullTileId, mapTileNode, rootTexCoords));
					}
				}

				// Try to use a compressed memory cache 
				if (rasterLayer.isMemoryCaching()) {
					compressedImage = compressedMemoryCache.get(fullTileId);
				} else {
					compressedImage = null;
				}

				// The texture decoded here is added to the texture cache only; the draw data
				// chosen above is not updated, so the decoded texture is first used on a later
				// pass. A tile found in the compressed cache starts no fetch.
				if (compressedImage != null) {
					// Create a texture, cache it and display it directly
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inScaled = false;
					// inScaled = false keeps the decoded bitmap at its stored pixel size.
					Bitmap bitmap = BitmapFactory.decodeByteArray((byte[]) compressedImage, 0, ((byte[]) compressedImage).length, opts);
					if (bitmap == null) {
						Log.error("RasterCullTask: Failed to decode a compressed image.");
						// An entry that fails to decode is removed, so a later pass can fetch the
						// tile again.
						compressedMemoryCache.remove(fullTileId);
					} else {
						textureMemoryCache.add(fullTileId, bitmap);
					}
					continue;
				}
				
				// Tiles already being retrieved get no second task.
				if (!retrievingTiles.contains(fullTileId)) {
					// We don't have an existing texture for this tile and there is no task created for it.
					// Create a fetch task and insert the task to the executor
					// Check first from persistent cache if it exists, otherwise fetch it through the layer
					// Synchronize against raster layer
					synchronized (rasterLayer) {
						// Tiles found in the persistent cache are loaded by a cache task on the
						// layer's own pool at Integer.MAX_VALUE priority; all other tiles go to
						// the layer's fetchTile.
						if (rasterLayer.isPersistentCaching() && persistentCache.contains(fullTileId)) {
							Components layerComponents = rasterLayer.getComponents();
							if (layerComponents != null) {
								layerComponents.rasterTaskPool.execute(new CacheFetchTileTask(mapTileNode, rasterLayer), Integer.MAX_VALUE);
							}
						} else {
							rasterLayer.fetchTile(mapTileNode);
						}
					}
				}
			}
	
		}

		// Make map tiles parents null to avoid memory leaking
		for (Iterator it = visibleTiles.iterator(); it.hasNext();) {
			MapTileQuadTreeNode mapTileNode = (MapTileQuadTreeNode) it.next();
			mapTileNode.parent = null;
		}
		
		// Set visible tile lists for all layers
		for (Iterator it = layerTileMap.entrySet().iterator(); it.hasNext(); ) {
			Entry entry = (Entry) it.next();
			((RasterLayer) entry.getKey()).setVisibleTiles((List) entry.getValue());
		}
		// Set visible tile lists to empty lists for invisible layers to unbind tile textures 
		for (Iterator it = invisibleLayers.iterator(); it.hasNext(); ) {
			RasterLayer layer = (RasterLayer) it.next();
			// An empty list, rather than no call, makes hidden layers drop the tiles they showed
			// before.
			layer.setVisibleTiles(new ArrayList());
		}
	}
	
	/**
	 * Returns every primary visible tile from all generators, nearest first, then adds alternative
	 * tiles, also nearest first, only while the list is shorter than 64. For example, 50 primary
	 * and 30 alternative tiles give 50 + 14 = 64; with 70 primary tiles no alternative tile is
	 * added.
	 */
	private List calculateVisibleTiles() {
		// Find visible tiles for each tile generator
		Queue visibleTilesQueue = new PriorityQueue(128, TILE_DISTANCE_COMPARATOR);
		Queue alternativeVisibleTilesQueue = new PriorityQueue(128, TILE_DISTANCE_COMPARATOR);
		
		for (Iterator it = projectionGeneratorMap.values().iterator(); it.hasNext(); ) {
			RasterTileGenerator generator = (RasterTileGenerator) it.next();
			
			ArrayList visibleTiles = new ArrayList(64);
			ArrayList alternativeVisibleTiles = new ArrayList(64);
			generator.generateRasterTiles(camera, visibleTiles, alternativeVisibleTiles);
			
			visibleTilesQueue.addAll(visibleTiles);
			alternativeVisibleTilesQueue.addAll(alternativeVisibleTiles);
		}

		List tilesToLoad = new ArrayList(visibleTilesQueue.size() + alternativeVisibleTilesQueue.size() + 1);
		for (MapTileQuadTreeNode mapTileNode; (mapTileNode = (MapTileQuadTreeNode) visibleTilesQueue.poll()) != null; ) {
			tilesToLoad.add(mapTileNode);
		}

		for (MapTileQuadTreeNode mapTileNode; tilesToLoad.size() < 64 && (mapTileNode = (MapTileQuadTreeNode) alternativeVisibleTilesQueue.poll()) != null; ) {
			tilesToLoad.add(mapTileNode);
		}

		return tilesToLoad;
	}
	
	private TileDrawData createTileDrawData(long fullTileId, MapTileQuadTreeNode node, TexCoordsQuadTreeNode texCoords) {
		// Reuses last pass's object when the node, full id and texture coordinates all match.
		// Either way the result is recorded in the new map, so it can be reused on the next pass.
		TileDrawData tileDrawData = (TileDrawData) oldTileDrawDataMap.get(node);
		if (tileDrawData != null &&
			tileDrawData.fullTileId == fullTileId &&
			tileDrawData.texCoords.equals(texCoords)) {
			newTileDrawDataMap.put(node, tileDrawData);
		} else {
			tileDrawData = node.tileGenerator.createTileDrawData(fullTileId, node, texCoords);
			newTileDrawDataMap.put(node, tileDrawData);
		}
		return tileDrawData;
	}
	
	/**
	 * Adds draw data for each of the four children whose texture-cache lookup gives a nonzero
	 * result. It returns true if at least one was added, by comparing the list size before and
	 * after.
	 */
	private boolean findChildTextures(final MapTileQuadTreeNode mapTileNode, final long tileIdOffset, List visibleTiles) {
		int textureFound = visibleTiles.size();
		
		long fullTileId = tileIdOffset + mapTileNode.topLeft.id;
		if (textureMemoryCache.getWithoutMod(fullTileId) != 0) {
			visibleTiles.add(createTileDrawData(fullTileId, mapTileNode.topLeft, rootTexCoords));
		}
		fullTileId = tileIdOffset + mapTileNode.topRight.id;
		if (textureMemoryCache.getWithoutMod(fullTileId) != 0) {
			visibleTiles.add(createTileDrawData(fullTileId, mapTileNode.topRight, rootTexCoords));
		}
		fullTileId = tileIdOffset + mapTileNode.bottomRight.id;
		if (textureMemoryCache.getWithoutMod(fullTileId) != 0) {
			visibleTiles.add(createTileDrawData(fullTileId, mapTileNode.bottomRight, rootTexCoords));
		}
		fullTileId = tileIdOffset + mapTileNode.bottomLeft.id;
		if (textureMemoryCache.getWithoutMod(fullTileId) != 0) {
			visibleTiles.add(createTileDrawData(fullTileId, mapTileNode.bottomLeft, rootTexCoords));
		}
		
		// Check if we found any textures
		return visibleTiles.size() > textureFound;
	}

	/**
	 * Climbs parent links until it finds a parent with a cached texture, pushing the node type of
	 * each node left behind. It stops with false at the root, or once zoom - 1 drops to 0 or
	 * below.
	 */
	private boolean findParentTexture(final MapTileQuadTreeNode visibleNode, final MapTileQuadTreeNode mapTileNode, final int zoom, final long tileIdOffset, List textureTiles) {
		MapTileQuadTreeNode parentNode = mapTileNode.parent;
		if (parentNode == null) {
			return false;
		}
		
		if (zoom - 1 <= 0) {
			return false; 
		}
		
		long fullTileId = tileIdOffset + parentNode.id;
		if (textureMemoryCache.getWithoutMod(fullTileId) != 0) {
			// We found our parent tile texture from the memory cache
			TexCoordsQuadTreeNode texCoords = rootTexCoords.getChild(mapTileNode.nodeType);
			for (int i = texCoordNodeTypeBuffer.size() - 1; i >= 0; i--) {
				texCoords = texCoords.getChild(texCoordNodeTypeBuffer.get(i));
			}

			// The draw data is keyed by the visible node, while the id used is the parent's.
			textureTiles.add(createTileDrawData(fullTileId, visibleNode, texCoords));
			return true;
		} else {
			texCoordNodeTypeBuffer.add(mapTileNode.nodeType);
			return findParentTexture(visibleNode, parentNode, zoom-1, tileIdOffset, textureTiles);
		}
	}

	private void init() {
		RenderSurface oldRenderSurface = renderSurface;
		// Camera and render surface are read together under the renderer's lock, so they belong to
		// the same state.
		mapRenderer.setGeneralLock(true);
		try {
			camera = mapRenderer.getCameraState();
			renderSurface = mapRenderer.getRenderSurface();
		} finally {
			mapRenderer.setGeneralLock(false);
		}
		
		// If render surface changes clear cache
		if (renderSurface != oldRenderSurface) {
			// Draw data tied to the previous surface is discarded, so nothing is reused across
			// surfaces.
			oldTileDrawDataMap.clear();
			newTileDrawDataMap.clear();
		}
		
		// Create tile generators (if necessary) for the raster layers
		List rasterLayers = layers.getRasterLayers();
		
		Map oldTileGenerators = projectionGeneratorMap;
		Map newTileGenerators = new HashMap();
		tileGeneratorLayerMap.clear();
		invisibleLayers.clear();

		for (Iterator it = rasterLayers.iterator(); it.hasNext();) {
			RasterLayer layer = (RasterLayer) it.next();

			if (!layer.isVisible() || !layer.isInVisibleZoomRange(camera.zoom)) {
				invisibleLayers.add(layer);
				continue;
			}

			// Get/create tile generator for the layer
			TileGeneratorKey tileGeneratorKey = new TileGeneratorKey(layer);
			RasterTileGenerator tileGenerator = (RasterTileGenerator) newTileGenerators.get(tileGeneratorKey);
			if (tileGenerator == null) {
				// Generators from the previous pass are reused only while the render surface is
				// unchanged; otherwise a new one is built for the new surface.
				tileGenerator = renderSurface == oldRenderSurface ? (RasterTileGenerator) oldTileGenerators.get(tileGeneratorKey) : null;
				if (tileGenerator == null) {
					tileGenerator = new RasterTileGenerator(layers.getBaseProjection(),
							tileGeneratorKey.projection, 
							tileGeneratorKey.minZoom, 
							tileGeneratorKey.maxZoom,
							renderSurface,
							options);
				}
				newTileGenerators.put(tileGeneratorKey, tileGenerator);
			}
			
			// Map layer to tile generator
			List generatorLayers = (List) tileGeneratorLayerMap.get(tileGenerator);
			if (generatorLayers == null) {
				generatorLayers = new ArrayList();
				tileGeneratorLayerMap.put(tileGenerator, generatorLayers);
			}
			
			generatorLayers.add(layer);
		}
		
		// Generators that no current layer uses are not copied over, so they are dropped.
		projectionGeneratorMap = newTileGenerators;
		// Swap old and new tile generators so that created generators can be reused
	}
	
	public void addTask(final RasterLayer layer, final int runDelay) {
		synchronized (this) {
			if (started) {
				// Keeps the earlier of the pending time and the new time; the layer argument plays
				// no part in scheduling.
				cullTime = Math.min(cullTime, System.currentTimeMillis() + runDelay);
				this.notify();
			}
		}		
	}
	
	public void exitThread() {
		synchronized (this) {
			stop = true;
			this.notify();
		}		
	}
	
	public boolean isEmptyTaskList() {
		synchronized (this) {
			return cullTime == Long.MAX_VALUE;
		}
	}
	
	public void joinThread() { 
		try {
			join();
		} 
		catch (InterruptedException e) {
			// If interrupted while waiting, returns and keeps every reference.
			return;
		}
		
		this.mapRenderer = null;
		this.rootTexCoords = null;
		this.textureMemoryCache = null;
		this.compressedMemoryCache = null;
		this.generalTaskPool = null;
		this.retrievingTiles = null;
		this.layers = null;
		this.options = null;
		
		// Clean tile generator references
		this.projectionGeneratorMap.clear();
		this.tileGeneratorLayerMap.clear();
		this.invisibleLayers.clear();
	}
	
	public void run() {
		while (!stop) {
			// Find if time for running the task
			long time = System.currentTimeMillis();

			long waitTime = 0;
			
			synchronized (this) {
				// A due time within 1 ms of now runs the pass now. Clearing cullTime first lets
				// requests made during the pass schedule another pass.
				if (cullTime <= time+1) {
					// Use 1ms acceptance for running delay
					cullTime = Long.MAX_VALUE;
				} else {
					waitTime = cullTime;
				}
			}
			
			if (waitTime == 0) {
				// Time to calculate visible tiles
				init();
				calculateTilesTextures(calculateVisibleTiles());
				// Request view rendering
				mapRenderer.requestRenderView();

				// Swap old and new tile maps to avoid memory allocation
				HashMap tempMap = oldTileDrawDataMap;
				oldTileDrawDataMap = newTileDrawDataMap;
				newTileDrawDataMap = tempMap;
				// After the swap, the old map holds this pass's draw data for reuse next time, and
				// the emptied map collects the next pass.
				newTileDrawDataMap.clear();
			} else {
				// Sleep the time period and then continue
				synchronized (this) {
					try {
						if (stop) {
							break;
						}
						// addTask may have changed cullTime since it was read, so the loop starts
						// over instead of waiting on a stale time.
						if (cullTime != waitTime) {
							continue;
						}
						
						// Use wait time if there is explicit timeout setting
						// Sometimes can be empty list - use no timeout
						this.wait(waitTime != Long.MAX_VALUE? waitTime - time: 0);
					} catch (InterruptedException e) {
						continue;
					}
				}
			}
		}
	}
	
	public void startTasks() {
		synchronized (this) {
			started = true;
			this.notify();
		}
	}
	
	/**
	 * Layers with equal projection, minimum zoom and maximum zoom map to the same key, so they
	 * share one tile generator.
	 */
	static class TileGeneratorKey {
		final Projection projection;
		final int minZoom;
		final int maxZoom;
		
		TileGeneratorKey(RasterLayer layer) {
			this.projection = layer.getProjection();
			this.minZoom = layer.getMinZoom();
			this.maxZoom = layer.getMaxZoom();
		}
		
		@Override
		public boolean equals(Object obj) {
			if (obj == null || getClass() != obj.getClass()) {
				return false;
			}
			TileGeneratorKey other = (TileGeneratorKey) obj;
			return projection.equals(other.projection) && minZoom == other.minZoom && maxZoom == other.maxZoom;
		}
		
		@Override
		public int hashCode() {
			// Only the zoom range goes into the hash, so keys that differ only by projection share
			// a bucket and are told apart by equals. For example, zooms 0 to 18 hash to 18.
			return minZoom * 24 + maxZoom;
		}
	}
}
