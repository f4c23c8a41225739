/* Stand-in for the billing SDK's native library mg20pbase, which can't be had here: it holds no
 * billing code and only lets MiguApplication load a library of that name. */
int mg20pbase_loaded(void)
{
    return 1;
}
