// Stand-in for AndEngine GLES2 (org.andengine): builds the entity for one level XML tag.
package org.andengine.util.level;

import org.andengine.entity.IEntity;
import org.xml.sax.Attributes;

public interface IEntityLoader {
	/** @return the entity for the tag, attached to the entity of the enclosing tag; or null. */
	public IEntity onLoadEntity(final String pEntityName, final Attributes pAttributes);
}
