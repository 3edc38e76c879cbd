/*
 * Regenerates R.java with aapt and asserts that each compiled R field appears there with the same
 * id, under its own nested class.
 */
package com.calnenia.maitregimspiano;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import org.junit.Test;

public class RTest {
	@Test
	public void aaptGivesEveryResourceRsId() throws Exception {
		Path dir = Files.createTempDirectory("r");
		new ProcessBuilder("aapt", "package", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res", "-J", dir.toString()).inheritIO().start().waitFor();
		// Splitting on "class " gives one block per nested class, each starting with its name and
		// brace.
		String[] blocks = Files.readString(dir.resolve("R.java")).split("class ");
		for (Class<?> type : R.class.getDeclaredClasses())
			if (type != R.styleable.class)
				for (Field field : type.getFields()) {
					// Eight-digit hex padding turns id 0x7f010000 into "int name=0x7f010000;".
					String id = String.format("int %s=0x%08x;", field.getName(), field.getInt(null));
					assertTrue(id, Arrays.stream(blocks).anyMatch(block -> block.startsWith(type.getSimpleName() + " {") && block.contains(id)));
				}
	}
}
