/*
 * Loads an Ant build file into a Project once, at construction, then runs its targets on request.
 * define sets user properties that later builds see. build() with no argument runs the file's
 * default target. The no-argument constructor reads build.xml relative to the working directory.
 */
package util;

import java.io.File;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.apache.tools.ant.types.Path;

public class AntScript
{
	public AntScript()
	{
		this("build.xml");
	}

	public AntScript(String file)
	{
		this(new File(file));
	}

	public AntScript(File file)
	{
		myFile = file;

		myProject = new Project();

		// ant.file is set before init and parse, so the parsed file can refer to its own location.
		myProject.setUserProperty("ant.file", file.getAbsolutePath());
		myProject.init();

		ProjectHelper helper = ProjectHelper.getProjectHelper();
		myProject.addReference("ant.projectHelper", helper);
		helper.parse(myProject, myFile);

		myPath = new Path(myProject);
	}

	public void define(String key, String value)
	{
		myProject.setUserProperty(key, value);
	}

	public void addPathElement(String element)
	{
		myPath.setLocation(new File(element));
	}

	public void build()
	{
		build(myProject.getDefaultTarget());
	}

	public void build(String target)
	{
		myProject.executeTarget(target);
	}

	private File myFile = null;
	private Project myProject = null;
	private Path myPath = null;
}
