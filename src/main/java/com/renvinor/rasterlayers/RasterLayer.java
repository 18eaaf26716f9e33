package com.renvinor.rasterlayers;

import com.renvinor.components.Color;
import com.renvinor.components.Components;
import com.renvinor.components.MapTile;
import com.renvinor.components.TileBitmap;
import com.renvinor.layers.Layer;
import com.renvinor.log.Log;
import com.renvinor.projections.Projection;
import com.renvinor.rasterdatasources.RasterDataSource;
import com.renvinor.renderers.components.MapTileQuadTreeNode;
import com.renvinor.renderers.components.TexCoordsQuadTreeNode;
import com.renvinor.renderprojections.RenderProjection;
import com.renvinor.tasks.FetchTileTask;
import com.renvinor.utils.Const;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.List;

/**
 * A layer that fetches map tiles from a raster data source.
 */
public class RasterLayer extends Layer {

	/**
	 * This is non-null exactly while it is registered with dataSource.
	 */
	protected DataSourceChangeListener dataSourceListener = null;
	
	/**
	 * Color of tiles (default is white (255,255,255)).
	 */
	protected Color tileColor = new Color(0xFFFFFFFF);

	/**
	 * Is tile fading enabled (default is true)
	 */
	protected boolean tileFading = true;
	
	/**
	 * Tile fetching priority (default is 0)
	 */
	protected int fetchPriority = 0;
	
	/**
	 * Is memory caching enabled (default is true)
	 */
	protected boolean memoryCaching = true;

	/**
	 * Is persistent caching enabled (default is false)
	 */
	protected boolean persistentCaching = false;

	/**
	 * Data source for this layer 
	 */
	protected final RasterDataSource dataSource;
	
	/**
	 * Minimum zoom for this layer
	 */
	protected final int minZoom;

	/**
	 * Maximum zoom for this layer
	 */
	protected final int maxZoom;

	/**
	 * ID of this layer
	 */
	protected final int id;
	
	/**
	 * Tile identifier offset for this layer. Used to create globally unique tile identifiers. 
	 */
	protected final long tileIdOffset;

	protected String location;

	/**
	 * The field is volatile so a list stored by setVisibleTiles is seen by other threads without
	 * locking. The list is replaced as a whole, not changed in place.
	 */
	protected volatile List visibleTiles;

	
	
	/**
	 * @param projection layer projection
	 * @param minZoom minimum zoom level of layer
	 * @param maxZoom maximum zoom level of layer
	 * @param id identifier of layer
	 */
	protected RasterLayer(Projection projection, int minZoom, int maxZoom, int id) {
		super(projection);
		this.dataSource = null;
		this.minZoom = minZoom;
		this.maxZoom = maxZoom;
		this.id = id;	
		// Each layer id gets its own block of tile ids, TILE_ID_OFFSET wide. For example, id 3
		// starts at 3 * TILE_ID_OFFSET. Two layers sharing an id would share cache entries and
		// clear each other's tiles.
		this.tileIdOffset = (id) * Const.TILE_ID_OFFSET;
		this.location = null;
	}

	/**
	 * @param projection layer projection
	 * @param minZoom minimum zoom level of layer
	 * @param maxZoom maximum zoom level of layer
	 * @param id identifier of layer
	 * @param location layer location
	 */
	@Deprecated
	protected RasterLayer(Projection projection, int minZoom, int maxZoom, int id, String location) {
		super(projection);
		this.dataSource = null;
		this.minZoom = minZoom;
		this.maxZoom = maxZoom;
		this.id = id;
		this.tileIdOffset = (id) * Const.TILE_ID_OFFSET;
		this.location = location;
	}

	/**
	 * Creates a layer using the given data source. The layer asks this data source for tiles, when needed.
	 * @param dataSource data source to use
	 * @param id identifier of layer
	 */
	public RasterLayer(RasterDataSource dataSource, int id) {
		// dataSource must not be null; it is dereferenced before any field is set.
		super(dataSource.getProjection());
		this.dataSource = dataSource;
		this.minZoom = dataSource.getMinZoom();
		this.maxZoom = dataSource.getMaxZoom();
		this.id = id;
		this.tileIdOffset = (id) * Const.TILE_ID_OFFSET;
		this.location = null;	
	}

	
	/**
	 * Executes the given fetch task.
	 * @param runnable task to execute
	 */
	protected void executeFetchTask(Runnable runnable) {
		Components components = getComponents();
		if (components != null) {
			// Without components the task is dropped without running.
			components.rasterTaskPool.execute(runnable, fetchPriority);
		}
	}
	
	public void fetchTile(MapTile tile) {
		// Layers built with the protected constructors have no data source and always end up here.
		if (dataSource == null)
			throw new IllegalArgumentException("RasterLayer: data source not set!");
		
		final int zoom = tile.zoom;
		// Tiles outside minZoom..maxZoom are ignored without any error.
		if (zoom >= minZoom && zoom <= maxZoom) {
			Components components = getComponents();
			if (components != null) {
				executeFetchTask(new DataSourceFetchTask(this, tile, components, tileIdOffset));
			}
		}
	}
	
	/**
	 * @deprecated does nothing
	 */
	@Deprecated
	public void flush() {
	}
	
	
	/**
	 * Get the data source of this layer.
	 * @return data source
	 */
	public RasterDataSource getDataSource() {
		return dataSource;
	}

	/**
	 * Get the fetch task priority
	 * @return priority
	 */
	public int getFetchPriority() {
		return fetchPriority;
	}
	
	/**
	 * Get the identifier of this layer.
	 * @return identifier
	 */
	public int getId() {
		return id;
	}

	/**
	 * Get the maximum zoom level of this layer
	 * @return maxZoom maximum zoom level of layer
	 */
	public int getMaxZoom() {
		return maxZoom;
	}

	/**
	 * Get the minimum zoom level of this layer
	 * @return minZoom minimum zoom level of layer
	 */
	public int getMinZoom() {
		return minZoom;
	}
	
	/**
	 * Get the color of the layer tiles.
	 * @return tile color
	 */
	public Color getTileColor() {
		return tileColor;
	}
	
	/**
	 * Get the tile identifier offset of this layer.
	 * @return tile identifier offset
	 */
	public long getTileIdOffset() {
		return tileIdOffset;
	}
	
	/**
	 * Get the tiles that are currently visible.
	 * @return list of visible tiles
	 */
	public List getVisibleTiles() {
		return this.visibleTiles;
	}
	
	/**
	 * Is memory caching enabled for this layer
	 * @return true if enabled
	 */
	public boolean isMemoryCaching() {
		return memoryCaching;
	}

	/**
	 * Is persistent caching enabled for this layer
	 * @return true if enabled
	 */
	public boolean isPersistentCaching() {
		return persistentCaching;
	}

	/**
	 * Is tile fading enabled (default is true)
	 * @return true if enabled
	 */
	public boolean isTileFading() {
		return tileFading;
	}

	protected void registerDataSourceListener() {
		dataSourceListener = new DataSourceChangeListener(this);
		// This must only be called when dataSource is non-null.
		dataSource.addOnChangeListener(dataSourceListener);
	}

	@Override
	public synchronized void setComponents(Components components) {
		super.setComponents(components);
		if (dataSource != null) {
			// The listener is attached only while the layer has components. The null checks keep
			// it from being added twice or removed when it was never added.
			if (components != null && dataSourceListener == null) {
				registerDataSourceListener();
			} else if (components == null && dataSourceListener != null) {
				unregisterDataSourceListener();
			}
		}
	}
	
	/**
	 * Set the fetch task priority.
	 * @param priority fetch task priority
	 */
	public void setFetchPriority(int priority) {
		this.fetchPriority = priority;
	}
	
	/**
	 * Set memory caching for this layer.
	 * @param enabled set this to true to enable memory caching
	 */
	public void setMemoryCaching(boolean enabled) {
		this.memoryCaching = enabled;
	}

	/**
	 * Set persistent caching for this layer.
	 * @param enabled set this to true to enable persistent caching
	 */
	public void setPersistentCaching(boolean enabled) {
		this.persistentCaching = enabled;
	}
	
	@Override
	public void setRenderProjection(RenderProjection projection) {
		// References are compared, so only a different projection object triggers a refresh.
		if (projection != this.renderProjection) {
			this.renderProjection = projection;
			updateVisibleTiles();
		}
	}

	/**
	 * Set the color of the layer tiles.
	 * @param color tile layer color
	 */
	public void setTileColor(Color color) {
		this.tileColor = color;
		Components components = getComponents();
		if (components != null) {
			components.mapRenderers.getMapRenderer().requestRenderView();
		}
	}

	/**
	 * Set tile fading for this layer.
	 * @param tileFading set this to true to enable tile fading
	 */
	public void setTileFading(boolean tileFading) {
		this.tileFading = tileFading;
	}
	
	/**
	 * Set the visible tiles. This list is used by the map renderer.
	 * @param visibleTiles located visible tiles
	 */
	public void setVisibleTiles(List visibleTiles) {
		this.visibleTiles = visibleTiles;
		Components components = getComponents();
		if (components != null) {
			components.mapRenderers.getMapRenderer().requestRenderView();
		}
	}

	protected void unregisterDataSourceListener() {
		dataSource.removeOnChangeListener(dataSourceListener);
		dataSourceListener = null;
	}

	
	/**
	 * Refresh currently visible tiles. If tiles change then map renderer should be informed to redraw view.
	 */
	public void updateVisibleTiles() {
		Components components = getComponents();
		if (components != null) {
			components.mapRenderers.getMapRenderer().layerChanged(this);
		}
	}

	/**
	 * Purges this layer's cached tiles and redraws when the data source reports a change.
	 */
	static class DataSourceChangeListener implements RasterDataSource.OnChangeListener {

		final RasterLayer layer;

		DataSourceChangeListener(RasterLayer layer) {
			this.layer = layer;
		}

		@Override
		public void onTilesChanged() {
			// This layer's tiles occupy the range from tileIdOffset to tileIdOffset +
			// TILE_ID_OFFSET, so clearing it leaves other layers' cached tiles alone.
			final long startId = layer.tileIdOffset;
			final long endId = layer.tileIdOffset + Const.TILE_ID_OFFSET;

			Components components = layer.getComponents();
			if (components != null) {
				// Clear cached tiles
				while (true) {
					// This is a busy wait; yielding gives worker threads a chance to finish before
					// the next check.
					Thread.yield();
					// The loop waits for the raster task pool to go idle before clearing caches,
					// so a fetch still running cannot re-add one of this layer's old tiles after
					// the purge. A continue leaves the synchronized block, so the pool's lock is
					// released between attempts.
					synchronized (components.rasterTaskPool) {
						components.rasterTaskPool.cancelAll();
						// If there are still threads working then wait a bit before checking again 
						int activeWorkers = components.rasterTaskPool.getActiveWorkerCount();
						if (activeWorkers > 0) {
							continue;
						}
						
						// Clear tiles from all caches
						if (layer.persistentCaching) {
							components.persistentCache.removeRange(startId, endId);
						}
						if (layer.memoryCaching) {
							components.compressedMemoryCache.removeRange(startId, endId);
						}
						// The texture cache is cleared whatever the caching flags say, because
						// fetch tasks always add to it.
						components.textureMemoryCache.removeRange(startId, endId);
					}
					break;
				}

				// Refresh
				layer.updateVisibleTiles();
			}
		}
	}

	/**
	 * Loads one tile from the layer's data source and stores it in the caches that are enabled.
	 * The startId passed in is the layer's tileIdOffset.
	 */
	static class DataSourceFetchTask extends FetchTileTask {

		final RasterLayer layer;

		public DataSourceFetchTask(RasterLayer layer, MapTile tile,
				Components components, long startId) {
			super(tile, components, startId);
			this.layer = layer;
		}

		@Override
		public void run() {
			super.run();
			
			try {
				final TileBitmap tileBitmap = layer.dataSource.loadTile(tile);
				// A null bitmap is logged and nothing is cached, so the tile stays missing until
				// it is fetched again.
				if (tileBitmap == null) {
					Log.error("DataSourceFetchTask: no tile data");
				} else {
					// Get compressed tile data
					final byte[] tileData = tileBitmap.getCompressed();

					// Save to persistent cache
					if (layer.persistentCaching) {
						// The persistent cache and the compressed memory cache both store the same
						// compressed bytes.
						components.persistentCache.add(rasterTileId, tileData);
					}

					// Save to compressed memory cache
					if (layer.memoryCaching) {
						components.compressedMemoryCache.add(rasterTileId, tileData);
					}

					// Save to texture cache
					components.textureMemoryCache.add(rasterTileId, tileBitmap.getBitmap());
				}
			} catch (Exception e) {
				// Any Exception is logged and swallowed, so cleanUp below still runs.
				Log.error("DataSourceFetchTask: failed to fetch tile: " + e.getMessage());
			}

			cleanUp();
		}
	}

	/**
	 * Holds draw data for a tile. 
	 */
	public static class TileDrawData {

		/**
		 * Unique tile identifier.
		 */
		public final long fullTileId;
		
		/**
		 * Map tile quad tree node.
		 */
		public final MapTileQuadTreeNode mapTile;
		
		/**
		 * Texture coordinates quad tree node.
		 */
		public final TexCoordsQuadTreeNode texCoords;
		
		/**
		 * The tile mesh vertex data.
		 */
		public final double[] tileVerts;
		
		/**
		 * The tile mesh normal data.
		 */
		public final float[] tileNormals;
		
		/**
		 * The tile mesh texture coordinate data.
		 */
		public final FloatBuffer tileTexCoordBuf;
		
		/**
		 * The tile mesh index data.
		 */
		public final ShortBuffer indexBuf;

		/**
		 * Constructor
		 * @param fullId The ID of the tile
		 * @param mapTile The map tile node
		 * @param texCoords texture coordinates node
		 * @param tileVerts tile mesh vertex data
		 * @param tileNormals tile mesh normal data
		 * @param tileTexCoordBuf tile mesh texture coordinate data
		 * @param indexBuf tile mesh index data
		 */
		public TileDrawData(long fullId, MapTileQuadTreeNode mapTile, TexCoordsQuadTreeNode texCoords, double[] tileVerts, float[] tileNormals, FloatBuffer tileTexCoordBuf, ShortBuffer indexBuf) {
			this.fullTileId = fullId;
			this.mapTile = mapTile;
			this.texCoords = texCoords;
			this.tileVerts = tileVerts;
			this.tileNormals = tileNormals;
			this.tileTexCoordBuf = tileTexCoordBuf;
			this.indexBuf = indexBuf;
		}
	}
}
