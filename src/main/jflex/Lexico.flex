package sintactico;

%%

%byaccj
%public
%ignorecase
%line

%{
	// Línea actual (contando desde 1), para los mensajes de error del parser
	public int line() {
		return yyline + 1;
	}
%}

IDENT = [:jletter:] [:jletterdigit:]*

%%

"categories"	{ return Parser.CATEGORIES; }
"nodes"			{ return Parser.NODES; }
"->"			{ return Parser.FLECHA; }
{IDENT}			{ return Parser.IDENT; }
[ \t\r\n\f]+	{ }

// ':' ',' ';' '*' son tokens de un carácter; cualquier otro es un error que detecta el parser
[^]				{ return yycharat(0); }
