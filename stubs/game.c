/* Stand-in for the native library game (the Cocos2d-x engine's C++ and the game's Lua): empty, so that
   System.loadLibrary("game") finds a library to load. */
