package viewCreator;

import java.io.File;

import main.Config;

import model.Model;

public class ViewsCreator {

	public void createViews(Model model) {
		new NodesCreator().createNodesClasses(model);
		new VisitorsCreator().createVisitors(model);
		// Both pages are written into META_PATH, which PrintWriter does not create
		new File(Config.META_PATH).mkdir();
		new AttributeGrammarGenerator().generate(model);
		new CodeSpecificationGenerator().generate(model);
	}
}
