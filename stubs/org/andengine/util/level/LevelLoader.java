// Stand-in for AndEngine GLES2 (org.andengine): reads a level XML asset with a SAX parser and
// calls the IEntityLoader registered for each tag with the tag's attributes. An entity returned
// for a tag is attached to the entity returned for the enclosing tag when both are non-null.
// A tag with no registered loader is skipped (logged). A missing asset throws the AssetManager's
// IOException (FileNotFoundException); malformed XML throws an IOException wrapping the
// SAXException; exceptions thrown by a loader propagate unchanged.
package org.andengine.util.level;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.andengine.entity.IEntity;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class LevelLoader {
	private String mAssetBasePath = "";
	private final Map<String, IEntityLoader> mEntityLoaders = new HashMap<String, IEntityLoader>();

	/** Put before the level asset paths given later, e.g. "level/". */
	public void setAssetBasePath(final String pAssetBasePath) {
		this.mAssetBasePath = pAssetBasePath;
	}

	public void registerEntityLoader(final String pEntityName, final IEntityLoader pEntityLoader) {
		this.mEntityLoaders.put(pEntityName, pEntityLoader);
	}

	public void registerEntityLoader(final String[] pEntityNames, final IEntityLoader pEntityLoader) {
		for(final String entityName : pEntityNames) {
			this.mEntityLoaders.put(entityName, pEntityLoader);
		}
	}

	public void loadLevelFromAsset(final AssetManager pAssetManager, final String pAssetPath) throws IOException {
		final InputStream in = pAssetManager.open(this.mAssetBasePath + pAssetPath);
		try {
			final SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			final XMLReader xmlReader = factory.newSAXParser().getXMLReader();
			xmlReader.setContentHandler(new LevelParser());
			xmlReader.parse(new InputSource(new BufferedInputStream(in)));
		} catch (final SAXException e) {
			throw new IOException("Malformed level " + this.mAssetBasePath + pAssetPath + ": " + e.getMessage(), e);
		} catch (final ParserConfigurationException e) {
			throw new IOException(e);
		} finally {
			in.close();
		}
	}

	private class LevelParser extends DefaultHandler {
		/** The entity of each open tag: null when its loader returned none or it has no loader. */
		private final List<IEntity> mParentEntityStack = new ArrayList<IEntity>();

		@Override
		public void startElement(final String pUri, final String pLocalName, final String pQualifiedName, final Attributes pAttributes) {
			final String entityName = (pLocalName != null && pLocalName.length() > 0) ? pLocalName : pQualifiedName;
			final IEntity parent = this.mParentEntityStack.isEmpty() ? null : this.mParentEntityStack.get(this.mParentEntityStack.size() - 1);

			final IEntityLoader entityLoader = LevelLoader.this.mEntityLoaders.get(entityName);
			final IEntity entity;
			if(entityLoader != null) {
				entity = entityLoader.onLoadEntity(entityName, pAttributes);
			} else {
				Log.w("AndEngine", "LevelLoader: nothing loads <" + entityName + ">; skipped");
				entity = null;
			}

			if(parent != null && entity != null) {
				parent.attachChild(entity);
			}
			this.mParentEntityStack.add(entity);
		}

		@Override
		public void endElement(final String pUri, final String pLocalName, final String pQualifiedName) {
			this.mParentEntityStack.remove(this.mParentEntityStack.size() - 1);
		}
	}
}
