package com.renvinor.vectorlayers;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvinor.components.CullState;
import com.renvinor.components.Envelope;
import com.renvinor.components.MapPos;
import com.renvinor.geometry.NMLModel;
import com.renvinor.geometry.VectorElement;
import com.renvinor.nmlpackage.NMLPackage;
import com.renvinor.projections.Projection;
import com.renvinor.style.StyleSet;
import com.renvinor.tasks.Task;
import com.renvinor.ui.Label;
import com.renvinor.utils.IntHashMap;
import com.renvinor.utils.LongArrayList;
import com.renvinor.utils.LongHashMap;
import com.renvinor.utils.LongMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Layer of NML models organised in map tiles, each with a tree of levels of detail. For the
 * view it fetches the map tiles and their LOD trees, picks the nodes to draw (finer ones as the
 * camera zooms in), fetches their meshes and textures and shows them as NMLModel elements.
 * Subclasses say where the data comes from (the fetch methods).
 */
public abstract class NMLModelDbLayer extends NMLModelLayer {
	/** Zoom at which the roots of the LOD trees are split; each level one zoom further. */
	private static final int LOD_BASE_ZOOM = 14;

	protected final SQLiteDatabase database;
	protected final StyleSet styleSet;
	protected final LongHashMap meshMap = new LongHashMap();
	protected final LongHashMap textureMap = new LongHashMap();
	protected Map<Long, ModelLODTree> modelLODTreeMap = new HashMap<Long, ModelLODTree>();

	/** A map tile: id, origin (layer projection) and the id of its LOD tree. */
	public static class MapTile {
		public final long id;
		public final MapPos mapPos;
		public final long modelLODTreeId;

		public MapTile(long id, MapPos mapPos, long modelLODTreeId) {
			this.id = id;
			this.mapPos = mapPos;
			this.modelLODTreeId = modelLODTreeId;
		}
	}

	/** A mesh used by a node: its global id and the id the node's model refers to it by. */
	public static class MeshBinding {
		public final long meshId;
		public final String localId;
		public final Object meshOp;

		public MeshBinding(long meshId, String localId, Object meshOp) {
			this.meshId = meshId;
			this.localId = localId;
			this.meshOp = meshOp;
		}
	}

	/** A texture used by a node: its global id, level and the id the model refers to it by. */
	public static class TextureBinding {
		public final long textureId;
		public final int level;
		public final String localId;

		public TextureBinding(long textureId, int level, String localId) {
			this.textureId = textureId;
			this.level = level;
			this.localId = localId;
		}
	}

	/** A node of a LOD tree, with the meshes and textures its model needs. */
	public static class ModelLODTreeNode {
		public final long id;
		public final NMLPackage.ModelLODTreeNode nmlNode;
		public final List<MeshBinding> meshBindings;
		public final List<TextureBinding> textureBindings;
		public ModelLODTreeNode parentNode;
		public final List<ModelLODTreeNode> children = new ArrayList<ModelLODTreeNode>();
		NMLModel model;

		ModelLODTreeNode(long id, NMLPackage.ModelLODTreeNode nmlNode, List<MeshBinding> meshBindings, List<TextureBinding> textureBindings) {
			this.id = id;
			this.nmlNode = nmlNode;
			this.meshBindings = meshBindings;
			this.textureBindings = textureBindings;
		}

		int depth() {
			int depth = 0;
			for (ModelLODTreeNode n = parentNode; n != null; n = n.parentNode) {
				depth++;
			}
			return depth;
		}
	}

	/** The LOD tree of a map tile: all its nodes (with their proxies) and the nodes to draw. */
	public static class ModelLODTree {
		public final long id;
		public final MapPos mapPos;
		public final Map<ModelLODTreeNode, NMLModel.Proxy> modelMap = new HashMap<ModelLODTreeNode, NMLModel.Proxy>();
		public List<ModelLODTreeNode> drawList = new LinkedList<ModelLODTreeNode>();
		final List<ModelLODTreeNode> roots = new ArrayList<ModelLODTreeNode>();
		final Map<Integer, NMLModel.Proxy> proxies;

		@SuppressWarnings("unchecked")
		public ModelLODTree(NMLModelDbLayer layer, long id, MapPos mapPos, Projection projection, NMLPackage.ModelLODTree nmlTree,
				IntHashMap meshBindingMap, IntHashMap textureBindingMap, Map<Integer, NMLModel.Proxy> proxies) {
			this.id = id;
			this.mapPos = mapPos;
			this.proxies = proxies;
			Map<Integer, ModelLODTreeNode> nodes = new HashMap<Integer, ModelLODTreeNode>();
			for (int i = 0; i < nmlTree.getNodesCount(); i++) {
				NMLPackage.ModelLODTreeNode nmlNode = nmlTree.getNodes(i);
				int index = nmlNode.getId();
				List<MeshBinding> meshBindings = (List<MeshBinding>) meshBindingMap.get(index);
				List<TextureBinding> textureBindings = (List<TextureBinding>) textureBindingMap.get(index);
				ModelLODTreeNode node = new ModelLODTreeNode((id << 20) + index, nmlNode,
						meshBindings != null ? meshBindings : Collections.<MeshBinding> emptyList(),
						textureBindings != null ? textureBindings : Collections.<TextureBinding> emptyList());
				nodes.put(index, node);
				modelMap.put(node, proxies.get(index));
			}
			for (ModelLODTreeNode node : nodes.values()) {
				for (int c = 0; c < node.nmlNode.getChildrenIdsCount(); c++) {
					ModelLODTreeNode child = nodes.get(node.nmlNode.getChildrenIds(c));
					if (child != null) {
						child.parentNode = node;
						node.children.add(child);
					}
				}
			}
			for (ModelLODTreeNode node : nodes.values()) {
				if (node.parentNode == null) {
					roots.add(node);
				}
			}
		}
	}

	/** A download job; dropped (cancel()) when the pool is cleared. */
	public abstract static class DownloadTask implements Task {
		public boolean isCancelable() {
			return true;
		}
	}

	/** A table of compressed NML data by id in an SQLite database. */
	public static class NMLSqliteDataStore {
		private final SQLiteDatabase db;
		private final String table;

		private NMLSqliteDataStore(SQLiteDatabase db, String table) {
			this.db = db;
			this.table = table;
		}

		/** The store over the table, made if missing. The table name is the caller's constant. */
		public static NMLSqliteDataStore create(SQLiteDatabase db, String table) {
			db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY, data BLOB, time INTEGER)");
			return new NMLSqliteDataStore(db, table);
		}

		public synchronized void put(long id, byte[] data) {
			ContentValues values = new ContentValues();
			values.put("id", id);
			values.put("data", data);
			values.put("time", System.currentTimeMillis());
			db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
		}

		public synchronized byte[] get(long id) {
			Cursor c = db.rawQuery("SELECT data FROM " + table + " WHERE id = ?", new String[] { Long.toString(id) });
			try {
				return c.moveToFirst() ? c.getBlob(0) : null;
			} finally {
				c.close();
			}
		}

		public synchronized boolean contains(long id) {
			Cursor c = db.rawQuery("SELECT 1 FROM " + table + " WHERE id = ?", new String[] { Long.toString(id) });
			try {
				return c.moveToFirst();
			} finally {
				c.close();
			}
		}

		/** Deletes the oldest rows until the data takes at most maxSize bytes. */
		public synchronized void trim(long maxSize) {
			Cursor c = db.rawQuery("SELECT id, LENGTH(data) FROM " + table + " ORDER BY time DESC", null);
			List<String> old = new ArrayList<String>();
			try {
				long total = 0;
				while (c.moveToNext()) {
					total += c.getLong(1);
					if (total > maxSize) {
						old.add(Long.toString(c.getLong(0)));
					}
				}
			} finally {
				c.close();
			}
			for (String id : old) {
				db.delete(table, "id = ?", new String[] { id });
			}
		}
	}

	protected NMLModelDbLayer(Projection projection, SQLiteDatabase database, StyleSet styleSet) {
		super(projection);
		this.database = database;
		this.styleSet = styleSet;
	}

	/** Extent of the layer's data (layer projection), or null. */
	protected abstract Envelope fetchDataExtent();

	/** Map tiles within the rectangle (layer projection). */
	protected abstract List<MapTile> fetchMapTiles(MapPos mapBoundsMin, MapPos mapBoundsMax);

	/** The tile's LOD tree, or null if not (yet) available. */
	protected abstract ModelLODTree fetchModelLODTree(MapTile mapTile);

	/** Meshes by id (NMLModel.Mesh values). */
	protected abstract LongHashMap fetchMeshes(LongArrayList meshIds);

	/** Textures by id (NMLModel.Texture values). */
	protected abstract LongHashMap fetchTextures(LongArrayList textureIds);

	/** Adjusts the draw lists to the data at hand; nothing by default. */
	protected void refineDrawLists() {
	}

	/** Label of a model part from its metadata; none by default. */
	protected Label createLabel(Map<String, String> metaData) {
		return null;
	}

	@Override
	public Envelope getDataExtent() {
		Envelope extent = fetchDataExtent();
		return extent != null ? projection.toInternal(extent) : null;
	}

	@Override
	public void calculateVisibleElements(final CullState cullState) {
		executeVisibilityCalculationTask(new Runnable() {
			public void run() {
				loadModels(cullState);
			}
		});
	}

	/** Loads the models for the view and makes them the visible elements. */
	protected synchronized void loadModels(CullState cullState) {
		Envelope envelope = projection.fromInternal(cullState.envelope);
		List<MapTile> mapTiles = fetchMapTiles(new MapPos(envelope.minX, envelope.minY), new MapPos(envelope.maxX, envelope.maxY));
		Map<Long, ModelLODTree> trees = new HashMap<Long, ModelLODTree>();
		for (MapTile mapTile : mapTiles) {
			ModelLODTree tree = modelLODTreeMap.get(mapTile.modelLODTreeId);
			if (tree == null) {
				tree = fetchModelLODTree(mapTile);
			}
			if (tree != null) {
				trees.put(mapTile.modelLODTreeId, tree);
			}
		}
		modelLODTreeMap = trees;

		for (ModelLODTree tree : trees.values()) {
			List<ModelLODTreeNode> drawList = new LinkedList<ModelLODTreeNode>();
			LinkedList<ModelLODTreeNode> queue = new LinkedList<ModelLODTreeNode>(tree.roots);
			while (!queue.isEmpty()) {
				ModelLODTreeNode node = queue.poll();
				if (!node.children.isEmpty() && cullState.zoom >= LOD_BASE_ZOOM + node.depth()) {
					queue.addAll(node.children);
				} else {
					drawList.add(node);
				}
			}
			tree.drawList = drawList;
		}
		refineDrawLists();

		LongArrayList meshIds = new LongArrayList();
		LongArrayList textureIds = new LongArrayList();
		LongHashMap usedMeshes = new LongHashMap();
		LongHashMap usedTextures = new LongHashMap();
		for (ModelLODTree tree : trees.values()) {
			for (ModelLODTreeNode node : tree.drawList) {
				for (MeshBinding binding : node.meshBindings) {
					if (!meshMap.containsKey(binding.meshId) && !usedMeshes.containsKey(binding.meshId)) {
						meshIds.add(binding.meshId);
					}
					usedMeshes.put(binding.meshId, null);
				}
				for (TextureBinding binding : node.textureBindings) {
					if (!textureMap.containsKey(binding.textureId) && !usedTextures.containsKey(binding.textureId)) {
						textureIds.add(binding.textureId);
					}
					usedTextures.put(binding.textureId, null);
				}
			}
		}
		putAll(meshMap, fetchMeshes(meshIds));
		putAll(textureMap, fetchTextures(textureIds));
		retainAll(meshMap, usedMeshes);
		retainAll(textureMap, usedTextures);

		List<VectorElement> models = new ArrayList<VectorElement>();
		for (ModelLODTree tree : trees.values()) {
			for (ModelLODTreeNode node : tree.drawList) {
				NMLModel model = node.model != null ? node.model : buildModel(tree, node);
				if (model != null) {
					node.model = model;
					model.setActiveStyle(cullState.zoom);
					models.add(model);
				}
			}
		}
		setVisibleElements(models);
	}

	private NMLModel buildModel(ModelLODTree tree, ModelLODTreeNode node) {
		NMLPackage.Model.Builder builder = NMLPackage.Model.newBuilder(node.nmlNode.getModel());
		for (MeshBinding binding : node.meshBindings) {
			NMLModel.Mesh mesh = (NMLModel.Mesh) meshMap.get(binding.meshId);
			if (mesh == null) {
				return null;
			}
			builder.addMeshes(NMLPackage.Mesh.newBuilder(mesh.nmlMesh).setId(binding.localId).build());
		}
		Map<String, NMLModel.Texture> textures = new HashMap<String, NMLModel.Texture>();
		for (TextureBinding binding : node.textureBindings) {
			NMLModel.Texture texture = (NMLModel.Texture) textureMap.get(binding.textureId);
			if (texture == null) {
				return null;
			}
			textures.put(binding.localId, texture);
		}
		List<Long> parents = new ArrayList<Long>();
		for (ModelLODTreeNode p = node.parentNode; p != null; p = p.parentNode) {
			parents.add(p.id);
		}
		long[] parentIds = new long[parents.size()];
		for (int i = 0; i < parentIds.length; i++) {
			parentIds[i] = parents.get(i);
		}
		NMLModel model = new NMLModel(tree.mapPos, builder.build(), textures, tree.proxies.isEmpty() ? null : tree.proxies, parentIds, null,
				styleSet, null);
		model.setId(node.id);
		model.attachToLayer(this);
		return model;
	}

	private static void putAll(LongHashMap target, LongHashMap source) {
		for (Iterator it = source.entrySetIterator(); it.hasNext();) {
			LongMap.Entry e = (LongMap.Entry) it.next();
			target.put(e.getKey(), e.getValue());
		}
	}

	private static void retainAll(LongHashMap target, LongHashMap keep) {
		for (Iterator it = target.entrySetIterator(); it.hasNext();) {
			LongMap.Entry e = (LongMap.Entry) it.next();
			if (!keep.containsKey(e.getKey())) {
				it.remove();
			}
		}
	}
}
