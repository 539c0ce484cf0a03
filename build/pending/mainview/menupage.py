# Joins the main view to MenuPage (run from the tree's root): MenuPage holds MenuPageMainViewFragment as its pager's last content.
p='src/main/java/fi/op/android/lompsa/page/MenuPage.java'
s=open(p).read()
if 'mainViewFragment' not in s:
    R=[("import fi.op.android.lompsa.pagecontent.MenuPageContent;\n",
        "import fi.op.android.lompsa.pagecontent.MenuPageMainViewFragment;\nimport fi.op.android.lompsa.pagecontent.PageContent;\n"),
       ("import o.DevelopmentPlatformProvider;\n","import o.DevelopmentPlatformProvider;\n"),
       ("    protected final List<MenuPageContent> contents = new ArrayList<>();\n",
        "    protected final List<PageContent> contents = new ArrayList<>();\n\n"
        "    /** The main view (MenuPageMainViewFragment), the pager's last content; made with the page. */\n"
        "    public MenuPageMainViewFragment mainViewFragment;\n\n"
        "    /** Set while a page opened from the main view's menus (a group page) is over the menu. */\n"
        "    public boolean subPageOpen;\n"),
       ("""    public void onViewCreated(View contentView) {
        mMainMenuViewPager.setAdapter(new ContentAdapter());
    }
""","""    public void onViewCreated(View contentView) {
        mainViewFragment = new MenuPageMainViewFragment(this);
        mainViewFragment.initialize();
        contents.add(mainViewFragment);
        mMainMenuViewPager.setAdapter(new ContentAdapter());
    }

    /**
     * The main view is set up: the pager stands on it.
     */
    public void prepareMainView() {
        closeMenu();
    }

    public void setSubPageOpen(boolean open) {
        subPageOpen = open;
    }

"""),
       ("            MenuPageContent content = contents.get(position);","            PageContent content = contents.get(position);"),
    ]
    for a,b in R:
        assert s.count(a)==1,a
        s=s.replace(a,b,1)
    open(p,'w').write(s)
